package com.music.player.volume.booster.euqalizer.free.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class CommonUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    /**
     * The setting's JSON, or null when the key is unset.
     */
    public static String getSetting(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * Stores the setting as JSON under key; null removes the key.
     */
    public static void saveSettings(Context context, String key, SettingModel settingModel) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (settingModel == null) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(settingModel));
        }
        editor.commit();
    }

    /**
     * A time in ms as "mm:ss"; minutes are not wrapped into hours.
     */
    public static String converstTime(float time) {
        long seconds = (long) time / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The index of the song with the same id in list, or -1.
     */
    public static int getIndexSong(MyMusic myMusic, ArrayList<MyMusic> list) {
        if (myMusic != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == myMusic.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }
}
