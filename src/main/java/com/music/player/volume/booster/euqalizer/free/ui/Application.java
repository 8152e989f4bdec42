/*
 * Creates one Gson and opens the private "Pref" preferences in onCreate, then hands them out
 * through static getters so any code can use them without a Context. The getters return null until
 * onCreate has run, and every caller shares the same single editor.
 */
package com.music.player.volume.booster.euqalizer.free.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's Application: one Gson and the "Pref" preferences, with their editor, for the whole
 * process.
 */
public class Application extends android.app.Application {
    private static Gson gson;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        gson = new Gson();
        sharedPreferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static Gson getGson() {
        return gson;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }
}
