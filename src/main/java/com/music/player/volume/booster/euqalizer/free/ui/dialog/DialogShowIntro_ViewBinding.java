/*
 * Attaches a click listener to the dialog's btn_ads view that calls ads(), and removes it again on
 * unbind. The one-argument constructor searches the dialog window's decor view.
 */
package com.music.player.volume.booster.euqalizer.free.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class DialogShowIntro_ViewBinding implements Unbinder {
    private DialogShowIntro target;

    private View adsView;

    @UiThread
    public DialogShowIntro_ViewBinding(DialogShowIntro target) {
        // The decor view holds the whole dialog content, so the content view must already be set,
        // as it is after setContentView in onCreate. Otherwise the required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogShowIntro_ViewBinding(final DialogShowIntro target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_ads, "method 'ads'");
        adsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ads();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogShowIntro target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        adsView.setOnClickListener(null);
        adsView = null;
    }
}
