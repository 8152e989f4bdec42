package com.music.player.volume.booster.euqalizer.free.service;

/**
 * The EventBus message that the screens and PlaySongService exchange: a command or state name,
 * and its text content (a position in ms for time updates).
 */
public class EvenBusModel {
    private String msg;
    private String content;

    public EvenBusModel(String msg, String content) {
        this.msg = msg;
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }
}
