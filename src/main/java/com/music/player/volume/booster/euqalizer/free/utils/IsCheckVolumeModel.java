/*
 * Holds four on/off flags, one for each of the media, phone, notification and alarm streams, fixed
 * by the constructor and only read through getters; Serializable lets it ride in an Intent.
 */
package com.music.player.volume.booster.euqalizer.free.utils;

import java.io.Serializable;

/**
 * The streams that the booster counts, handed to VolumeBoosterActivity as the "Booster" extra.
 */
public class IsCheckVolumeModel implements Serializable {
    private boolean media;
    private boolean phone;
    private boolean notify;
    private boolean alarm;

    /**
     * Parameter order is media, phone, notify, alarm; swapped booleans still compile.
     */
    public IsCheckVolumeModel(boolean media, boolean phone, boolean notify, boolean alarm) {
        this.media = media;
        this.phone = phone;
        this.notify = notify;
        this.alarm = alarm;
    }

    public boolean isMedia() {
        return media;
    }

    public boolean isPhone() {
        return phone;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isAlarm() {
        return alarm;
    }
}
