package com.music.player.volume.booster.euqalizer.free.service;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * PlaySongService's player: one android.media.MediaPlayer for the service's life, so its audio
 * session (and the effects attached to it) stays the same from song to song.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";
    private final MediaPlayer mediaPlayer;
    /** True once a file is prepared, until the next load or release. */
    private boolean prepared;
    private boolean playing;

    public MediaManager(final MediaPlayer.OnCompletionListener onCompletionListener) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "player error " + what + "/" + extra);
                playing = false;
                prepared = false;
                // Handled: no completion callback follows the error.
                return true;
            }
        });
    }

    /**
     * Loads the file at path and starts it from the beginning. Returns false, leaving the player
     * stopped, when the file cannot be opened.
     */
    public boolean play(String path) {
        playing = false;
        prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
            playing = true;
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            try {
                mediaPlayer.reset();
            } catch (Exception ignored) {
            }
        }
        return playing;
    }

    /** Whether a song is playing now (false while paused, stopped or after an error). */
    public boolean isPlay() {
        return playing;
    }

    /** Whether a song is loaded, so that resume() can go on from where it was paused. */
    public boolean isPrepared() {
        return prepared;
    }

    public void pause() {
        if (playing) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                Log.e(TAG, "pause", e);
            }
        }
        playing = false;
    }

    /** Goes on with the loaded song; false when none is loaded. */
    public boolean resume() {
        if (!prepared) {
            return false;
        }
        try {
            mediaPlayer.start();
            playing = true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "resume", e);
            playing = false;
        }
        return playing;
    }

    public void seekTo(int ms) {
        if (!prepared) {
            return;
        }
        try {
            mediaPlayer.seekTo(Math.max(0, ms));
        } catch (IllegalStateException e) {
            Log.e(TAG, "seek", e);
        }
    }

    /** The elapsed time of the loaded song in ms, 0 when none is loaded. */
    public int getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public void release() {
        playing = false;
        prepared = false;
        mediaPlayer.release();
    }
}
