/*
 * Connects an FrmEqualizerr to its inflated layout. The constructor looks up seven views by id and
 * stores them in the target's fields. It also attaches click listeners that send taps on the boost
 * button and on the media, notify, phone and alarm rows to the target's handler methods. unbind()
 * reverses all of this once: it nulls the fields and detaches every listener. The five View fields
 * hold the clickable views so unbind can still reach them after the target's fields are cleared.
 */
package com.music.player.volume.booster.euqalizer.free.ui.booster.frmm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class FrmEqualizerr_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it. Null means the bindings are already
     * released, so a second unbind fails.
     */
    private FrmEqualizerr target;

    private View btnBoostNowView;

    private View rlMediaView;

    private View rlNotifyView;

    private View rlPhoneView;

    private View rlAlarmView;

    @UiThread
    public FrmEqualizerr_ViewBinding(final FrmEqualizerr target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not in source or the view is not of the
        // requested class. The quoted text only names the field in that error message.
        target.ivCheckAlarm = Utils.findRequiredViewAsType(source, R.id.iv_check_alarm, "field 'ivCheckAlarm'", ImageView.class);
        target.ivCheckMedia = Utils.findRequiredViewAsType(source, R.id.iv_check_media, "field 'ivCheckMedia'", ImageView.class);
        target.ivCheckNotify = Utils.findRequiredViewAsType(source, R.id.iv_check_notify, "field 'ivCheckNotify'", ImageView.class);
        target.ivCheckPhone = Utils.findRequiredViewAsType(source, R.id.iv_check_phone, "field 'ivCheckPhone'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", RelativeLayout.class);
        target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
        // The boost button is both a field and a click target. It is found once as a plain View,
        // cast for the field, and kept in btnBoostNowView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_boost_now, "field 'btnBooster' and method 'boosterVolume'");
        target.btnBooster = Utils.castView(view, R.id.btn_boost_now, "field 'btnBooster'", Button.class);
        btnBoostNowView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // handled the first, so a fast double tap calls boosterVolume once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.boosterVolume();
            }
        });
        // The four row layouts are click targets only and have no field in FrmEqualizerr. Their
        // views are kept only in this binding's fields.
        view = Utils.findRequiredView(source, R.id.rl_media, "method 'checkMedia'");
        rlMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkMedia();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notify, "method 'checkNotify'");
        rlNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkNotify();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'checkPhone'");
        rlPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'checkAlarm'");
        rlAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkAlarm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FrmEqualizerr target = this.target;
        // Clearing this.target before anything else makes any later unbind throw instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheckAlarm = null;
        target.ivCheckMedia = null;
        target.ivCheckNotify = null;
        target.ivCheckPhone = null;
        target.ivPlay = null;
        target.ivRound = null;
        target.btnBooster = null;

        // Removing the listeners stops the views from holding references back to the target.
        btnBoostNowView.setOnClickListener(null);
        btnBoostNowView = null;
        rlMediaView.setOnClickListener(null);
        rlMediaView = null;
        rlNotifyView.setOnClickListener(null);
        rlNotifyView = null;
        rlPhoneView.setOnClickListener(null);
        rlPhoneView = null;
        rlAlarmView.setOnClickListener(null);
        rlAlarmView = null;
    }
}
