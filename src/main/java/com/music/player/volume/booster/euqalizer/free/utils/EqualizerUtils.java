package com.music.player.volume.booster.euqalizer.free.utils;

import java.util.ArrayList;

/**
 * One equalizer preset: a name and the five band levels in millibels (50Hz, 130Hz, 320Hz, 800Hz,
 * 2kHz), each within -1500..1500 and on the 100 mB step of the band bars.
 */
public class EqualizerUtils {
    private final String name;
    private final short[] levels;

    public EqualizerUtils(String name, short l1, short l2, short l3, short l4, short l5) {
        this.name = name;
        this.levels = new short[]{l1, l2, l3, l4, l5};
    }

    public String getName() {
        return name;
    }

    /**
     * @param band 0..4
     */
    public short getLevel(int band) {
        return levels[band];
    }

    /**
     * The presets offered by DialogTipEqualizer, in display order. A new list on each call.
     */
    public static ArrayList<EqualizerUtils> getListEqualizer() {
        ArrayList<EqualizerUtils> list = new ArrayList<>();
        list.add(preset("Normal", 0, 0, 0, 0, 0));
        list.add(preset("Bass", 800, 500, 100, 0, 0));
        list.add(preset("Classical", 400, 200, -100, 200, 400));
        list.add(preset("Dance", 700, 400, 0, 200, 300));
        list.add(preset("Folk", 200, 0, 100, 300, 100));
        list.add(preset("Heavy Metal", 500, 200, -300, 300, 600));
        list.add(preset("Hip Hop", 600, 400, 0, -100, 200));
        list.add(preset("Jazz", 300, 100, -200, 200, 400));
        list.add(preset("Pop", -100, 200, 500, 200, -100));
        list.add(preset("Rock", 500, 300, -200, 300, 500));
        return list;
    }

    private static EqualizerUtils preset(String name, int l1, int l2, int l3, int l4, int l5) {
        return new EqualizerUtils(name, (short) l1, (short) l2, (short) l3, (short) l4, (short) l5);
    }
}
