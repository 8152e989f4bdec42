// Stand-in for the obfuscated view-animation builder com.github.a.a.c, which no registry serves.
// A small builder on Android's animators, with the members FrmEqualizerr calls.
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects properties and timing for some views, then animates them all together with e().
 */
public class c {
    private final View[] views;
    private long duration = -1;
    private int repeatCount = 0;
    private int repeatMode = ValueAnimator.RESTART;
    private Interpolator interpolator;
    private float[] alpha;
    private float[] scale;
    private float[] rotation;

    private c(View[] views) {
        this.views = views;
    }

    /**
     * A builder for these views.
     */
    public static c a(View[] views) {
        return new c(views);
    }

    /**
     * Duration in ms of one pass.
     */
    public c a(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Repeat count, or ValueAnimator.INFINITE.
     */
    public c a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /**
     * Repeat mode, ValueAnimator.RESTART or REVERSE.
     */
    public c b(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public c a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Alpha values to pass through.
     */
    public c d(float... values) {
        this.alpha = values;
        return this;
    }

    /**
     * Scale values, applied to both scaleX and scaleY.
     */
    public c g(float... values) {
        this.scale = values;
        return this;
    }

    /**
     * Rotation values in degrees.
     */
    public c j(float... values) {
        this.rotation = values;
        return this;
    }

    /**
     * Builds one animator per view and property, starts them together and returns the set.
     */
    public AnimatorSet e() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            add(animators, view, View.ALPHA, alpha);
            add(animators, view, View.SCALE_X, scale);
            add(animators, view, View.SCALE_Y, scale);
            add(animators, view, View.ROTATION, rotation);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
        return set;
    }

    private void add(List<Animator> animators, View view, Property<View, Float> property, float[] values) {
        if (view == null || values == null || values.length == 0) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        if (duration >= 0) {
            animator.setDuration(duration);
        }
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(repeatMode);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animators.add(animator);
    }
}
