package com.music.player.volume.booster.euqalizer.free.utils;

/**
 * A stored setting. CommonUtils keeps it as JSON under its key; a key with no value is unset.
 */
public class SettingModel {
    private String name;

    public SettingModel(String name) {
        this.name = name;
    }
}
