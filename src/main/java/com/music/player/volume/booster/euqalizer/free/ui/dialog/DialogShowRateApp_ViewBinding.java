/*
 * Fills DialogShowRateApp's hand, layout and five star fields from the given view, and wires the
 * star row so a click calls click(). unbind clears those fields and the listener, once. The
 * one-argument constructor searches from the dialog window's decor view.
 */
package com.music.player.volume.booster.euqalizer.free.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class DialogShowRateApp_ViewBinding implements Unbinder {
    private DialogShowRateApp target;

    private View llListStarView;

    @UiThread
    public DialogShowRateApp_ViewBinding(DialogShowRateApp target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogShowRateApp_ViewBinding(final DialogShowRateApp target, View source) {
        this.target = target;

        View view;
        target.imHand = Utils.findRequiredViewAsType(source, R.id.imv_hand, "field 'imHand'", ImageView.class);
        // loMain is looked up as a plain View with no cast, which matches its declared type.
        target.loMain = Utils.findRequiredView(source, R.id.loMain, "field 'loMain'");
        target.imStar1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'imStar1'", ImageView.class);
        target.imStar2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'imStar2'", ImageView.class);
        target.imStar3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'imStar3'", ImageView.class);
        target.imStar4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'imStar4'", ImageView.class);
        target.imStar5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'imStar5'", ImageView.class);
        // The star row has no field of its own. llListStarView keeps it only so unbind can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.ll_list_star, "method 'click'");
        llListStarView = view;
        // The debouncing listener drops a repeat tap that arrives before the main thread has
        // handled the first, so a fast double tap runs click() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogShowRateApp target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imHand = null;
        target.loMain = null;
        target.imStar1 = null;
        target.imStar2 = null;
        target.imStar3 = null;
        target.imStar4 = null;
        target.imStar5 = null;

        llListStarView.setOnClickListener(null);
        llListStarView = null;
    }
}
