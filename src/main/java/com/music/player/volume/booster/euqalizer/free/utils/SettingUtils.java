package com.music.player.volume.booster.euqalizer.free.utils;

import android.content.Context;
import android.content.Intent;

public class SettingUtils {
    /**
     * The key under which a command's content travels; PlaySongService reads it.
     */
    public static final String CONTENT = "content";

    /**
     * Sends a command ("play", "next", "previous", "seerBar") to the running PlaySongService,
     * inside this app only.
     */
    public static void broadcastIntent(Context context, String action, String content) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(CONTENT, content);
        context.sendBroadcast(intent);
    }
}
