/*
 * Turns MediaStore's external audio table into MyMusic objects and reads a song's embedded
 * picture. getAllListSong queries rows flagged as music in title order, skips rows without a file
 * path and builds an album-art uri from each album id. getAlbumart is static and opens the file
 * itself with MediaMetadataRetriever, so it needs no instance.
 */
package com.music.player.volume.booster.euqalizer.free.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

/**
 * Reads the device's songs from MediaStore and a song's embedded album art.
 */
public class MediaUtils {
    private static final String TAG = "MediaUtils";
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    private final Context context;

    public MediaUtils(Context context) {
        this.context = context;
    }

    /**
     * Every music file of external storage, by title; empty when there is none or MediaStore
     * gives no cursor.
     */
    public ArrayList<MyMusic> getAllListSong() {
        ArrayList<MyMusic> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATE_ADDED
        };
        // The selection keeps rows whose IS_MUSIC value is not 0; a null cursor means the provider
        // gave no answer.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return list;
        }
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // missing; the finally below still closes the cursor.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
            int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
            while (cursor.moveToNext()) {
                String data = cursor.getString(dataColumn);
                if (data == null || data.isEmpty()) {
                    // No file to play.
                    continue;
                }
                String title = cursor.getString(titleColumn);
                String artist = cursor.getString(artistColumn);
                // The uri is built whether or not the album has art, so a missing picture only
                // shows up when it is loaded.
                String uriImage = ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(albumColumn)).toString();
                // A null title or artist becomes an empty string, so list rows never hold null
                // there.
                list.add(new MyMusic(cursor.getLong(idColumn),
                        title != null ? title : "",
                        artist != null ? artist : "",
                        cursor.getLong(durationColumn),
                        data,
                        uriImage,
                        cursor.getLong(dateColumn)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The picture embedded in the file at path (a file path or a content uri), or null when it has
     * none or cannot be read.
     */
    public static byte[] getAlbumart(String path, Context context) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A content uri needs the Context overload of setDataSource; anything else is treated
            // as a file path.
            if (path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getEmbeddedPicture();
        } catch (Exception e) {
            // Any read failure returns null, the same as a file without a picture, so callers
            // cannot tell the two apart.
            Log.w(TAG, "no art for " + path);
            return null;
        } finally {
            // release may itself throw; swallowing that keeps the picture or null from being
            // replaced by an exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
