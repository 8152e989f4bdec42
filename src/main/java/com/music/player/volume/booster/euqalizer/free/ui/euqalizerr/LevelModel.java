package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr;

/**
 * The five equalizer band levels in millibels (the unit of android.media.audiofx.Equalizer) and
 * whether the equalizer is on. Stored as Gson JSON under MusicActivity.EQUALIZER_CUSTOM in "Pref"
 * and sent to PlaySongService as "equalizer_setup".
 */
public class LevelModel {
    private short[] levels = new short[5];
    private boolean enable = true;

    public short getLevel(int band) {
        return levels[band];
    }

    public void setLevel(int band, short level) {
        levels[band] = level;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
