package com.music.player.volume.booster.euqalizer.free.utils.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager; pages change by swipe or by setCurrentItem, as in a plain ViewPager.
 */
public class CustomViewPagerSwipe extends ViewPager {

    public CustomViewPagerSwipe(Context context) {
        super(context);
    }

    public CustomViewPagerSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
