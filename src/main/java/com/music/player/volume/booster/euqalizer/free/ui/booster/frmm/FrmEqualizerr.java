/*
 * Fragment that lets the user choose which audio streams (media, notification, ring, alarm) to
 * boost, and launches VolumeBoosterActivity for the boost. A volume-change broadcast receiver and
 * each stream toggle re-run checkBooster. It compares every selected stream's volume with its
 * maximum, sets the button label, and ends the pulse animation once none is below maximum. The
 * boost button starts the activity for a result, attaching the selection only when something is
 * left to boost; the result can move MainActivity's pager to page 0 or 3.
 */
package com.music.player.volume.booster.euqalizer.free.ui.booster.frmm;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.c;
import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.booster.VolumeBoosterActivity;
import com.music.player.volume.booster.euqalizer.free.ui.dialog.DialogShowIntro;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.utils.IsCheckVolumeModel;

public class FrmEqualizerr extends Fragment {
    /**
     * Check marks whose visibility the toggle handlers keep in step with the isCheck flags below.
     */
    @BindView(R.id.iv_check_media)
    ImageView ivCheckMedia;
    @BindView(R.id.iv_check_notify)
    ImageView ivCheckNotify;
    @BindView(R.id.iv_check_phone)
    ImageView ivCheckPhone;
    @BindView(R.id.iv_check_alarm)
    ImageView ivCheckAlarm;
    @BindView(R.id.btn_boost_now)
    Button btnBooster;

    @BindView(R.id.iv_round)
    ImageView ivRound;
    @BindView(R.id.iv_play)
    RelativeLayout ivPlay;


    /**
     * Streams that count toward boosting; all start selected and are never persisted, so every new
     * fragment instance starts with all four.
     */
    private boolean isCheckMedia = true;
    private boolean isCheckPhone = true;
    private boolean isCheckNotify = true;
    private boolean isCheckAlarm = true;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private AudioManager audioManager;
    private boolean isLoadSuccessAdmob = false;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Animation on the play area, kept so checkBooster can end it.
     */
    private AnimatorSet pulse;


    public static FrmEqualizerr newInstance() {

        Bundle args = new Bundle();
        FrmEqualizerr fragment = new FrmEqualizerr();
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_booster_app, container, false);
        ButterKnife.bind(this, view);
        Log.e("Frm", "Booster");
        // Preferences and the AudioManager must exist before initViews, since it reads the guide
        // flag and calls checkBooster, which queries stream volumes.
        sharedPreferences = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
        initControl();
        return view;
    }

    private void initControl() {
        // Listens for the platform's volume change broadcast so the button label follows volume
        // changes made while this view exists.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change", "Volume");
                checkBooster();
            }
        };
        // Registered on the activity, not the fragment; onDestroyView unregisters it, pairing one
        // registration with each created view.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // The receiver is registered with each new view. unregisterReceiver throws if the receiver
        // is not registered. That exception is caught here so super.onDestroyView still runs.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void initViews() {
        // The built animation set is kept in pulse for checkBooster, while the rotation started
        // below on ivRound is not kept.
        pulse = c.a(new View[]{ivPlay})
                .a(10000L)
                .d(0.5f, 1.0f)
                .g(0.9f, 1f, 0.9f)
                .a(ValueAnimator.INFINITE)
                .b(ValueAnimator.REVERSE)
                .e();
        c.a(new View[]{ivRound})
                .j(0, 720f)
                .a(20000L)
                .a(new LinearInterpolator())
                .a(ValueAnimator.INFINITE)
                .b(ValueAnimator.RESTART)
                .e();
        // After the pulse starts, so that it stops at once when nothing is left to boost.
        checkBooster();
        // This file only reads the guide flag, so the intro dialog appears each time the view is
        // created while the flag stays false.
        if (!sharedPreferences.getBoolean("guide", false)) {
            DialogShowIntro dialogShowIntro = new DialogShowIntro(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialogShowIntro.show();
        }
    }

    private boolean checkBooster() {

        // A stream counts only if selected and below its maximum; && binds tighter than ||, so the
        // unparenthesised first clause still groups correctly. With media selected at 10 of 15 the
        // result is true; with every selected stream at maximum, or none selected, it is false.
        if (isCheckMedia && (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) ||
                (isCheckNotify && (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) < audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION))) ||
                (isCheckPhone && (audioManager.getStreamVolume(AudioManager.STREAM_RING) < audioManager.getStreamMaxVolume(AudioManager.STREAM_RING))) ||
                (isCheckAlarm && (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) < audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM))))
        {
            // The return value tells actionBooster whether there is anything to boost.
            btnBooster.setText(getResources().getString(R.string.boost_now));
            return true;
        }
        else {
            btnBooster.setText(getResources().getString(R.string.boosted_volume));
            // Once nothing is left to boost, the pulsing animation on the play area is ended.
            ivPlay.clearAnimation();
            pulse.end();
            return false;
        }

    }

    @OnClick(R.id.rl_media)
    void checkMedia() {
        // The mark's isShown state, which also needs every ancestor visible, decides the
        // direction; the mark and the flag are then flipped together and the label refreshed. The
        // three toggles below follow the same pattern.
        if (ivCheckMedia.isShown()) {
            ivCheckMedia.setVisibility(View.GONE);
            isCheckMedia = false;
        } else {
            ivCheckMedia.setVisibility(View.VISIBLE);
            isCheckMedia = true;
        }
        checkBooster();
    }

    @OnClick(R.id.rl_notify)
    void checkNotify() {
        if (ivCheckNotify.isShown()) {
            ivCheckNotify.setVisibility(View.GONE);
            isCheckNotify = false;
        } else {
            ivCheckNotify.setVisibility(View.VISIBLE);
            isCheckNotify = true;
        }
        checkBooster();
    }

    @OnClick(R.id.rl_phone)
    void checkPhone() {
        if (ivCheckPhone.isShown()) {
            ivCheckPhone.setVisibility(View.GONE);
            isCheckPhone = false;
        } else {
            ivCheckPhone.setVisibility(View.VISIBLE);
            isCheckPhone = true;
        }
        checkBooster();

    }

    @OnClick(R.id.rl_alarm)
    void checkAlarm() {
        if (ivCheckAlarm.isShown()) {
            ivCheckAlarm.setVisibility(View.GONE);
            isCheckAlarm = false;
        } else {
            ivCheckAlarm.setVisibility(View.VISIBLE);
            isCheckAlarm = true;
        }
        checkBooster();
    }

    private void actionBooster() {
        Intent intent = new Intent(getActivity(), VolumeBoosterActivity.class);
        // With nothing to boost the activity opens without the Booster extra. Otherwise an
        // IsCheckVolumeModel is attached, built in media, phone, notify, alarm order, which
        // differs from the field order above.
        if (!checkBooster()) {
            startActivityForResult(intent, 1000);
        } else {
           IsCheckVolumeModel item = new IsCheckVolumeModel(isCheckMedia, isCheckPhone, isCheckNotify, isCheckAlarm);
            intent.putExtra("Booster", item);
            // Request code 1000 is the one onActivityResult matches.
            startActivityForResult(intent, 1000);
        }
    }

    @OnClick(R.id.btn_boost_now)
    void boosterVolume() {
       actionBooster();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 is handled. A null data intent or extras
        // bundle raises NullPointerException, which is caught so an absent flag is simply ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                try {
                    // Each flag is read in its own try so a failure on one does not skip the
                    // other; if both are true the later call leaves the pager on page 3.
                    if (data.getExtras().getBoolean("go_equalizer")) {
                        ((MainActivity) getActivity()).viewPager.setCurrentItem(0);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    if (data.getExtras().getBoolean("go_visualizer")) {
                        ((MainActivity) getActivity()).viewPager.setCurrentItem(3);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
