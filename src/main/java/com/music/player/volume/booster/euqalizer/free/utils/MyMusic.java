package com.music.player.volume.booster.euqalizer.free.utils;

import java.io.Serializable;

/**
 * One song from MediaStore. Passed between screens as a Serializable extra and posted on EventBus
 * by PlaySongService for the song that now plays.
 */
public class MyMusic implements Serializable {
    private long id;
    private String title;
    private String arctis;
    private long duration;
    private String data;
    private String uriImage;
    private long dateAdd;

    public MyMusic(long id, String title, String arctis, long duration, String data, String uriImage, long dateAdd) {
        this.id = id;
        this.title = title;
        this.arctis = arctis;
        this.duration = duration;
        this.data = data;
        this.uriImage = uriImage;
        this.dateAdd = dateAdd;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArctis() {
        return arctis;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The file path, which MediaPlayer plays and MediaMetadataRetriever reads the art from.
     */
    public String getData() {
        return data;
    }

    /**
     * The album-art content uri, as text.
     */
    public String getUriImage() {
        return uriImage;
    }

    public long getDateAdd() {
        return dateAdd;
    }
}
