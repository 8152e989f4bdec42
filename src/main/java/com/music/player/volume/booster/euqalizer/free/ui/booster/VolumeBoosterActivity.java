package com.music.player.volume.booster.euqalizer.free.ui.booster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.IsCheckVolumeModel;

/**
 * Boosts the streams counted in the "Booster" extra (an IsCheckVolumeModel) to their maximum
 * behind a short percent animation, then shows how much was raised. Without the extra the result
 * shows at once with nothing raised. The result links back to FrmEqualizerr through the
 * "go_equalizer" / "go_visualizer" result extras.
 */
public class VolumeBoosterActivity extends MusicActivity {
    private static final String EXTRA_BOOSTER = "Booster";
    private static final String RESULT_GO_EQUALIZER = "go_equalizer";
    private static final String RESULT_GO_VISUALIZER = "go_visualizer";
    /** How long the percent takes to run from 0 to 100. */
    private static final long BOOSTING_DURATION = 2500;

    ImageView imBooted;
    ImageView imBooted2;
    RelativeLayout Background1;
    RelativeLayout Background2;
    LinearLayout layoutBoostingContainer;
    RelativeLayout layoutAnimContainer;
    TextView tvPercent;
    TextView tvPercentFinished;
    TextView tvDescriptionBoost;
    TextView tvHasBoosted;
    ConstraintLayout loEffect;
    ScrollView loBoosted;
    Button btnRate;
    TextView tvEqualizer;
    TextView tvVisualizer;
    ImageView ivMedia;
    ImageView ivNotify;
    ImageView ivPhone;
    ImageView ivAlarm;
    TextView tvFunction;
    LinearLayout loFunction;
    ImageView imBack;
    View loShort1;
    View loShort2;
    View loRate1;
    View loRate2;

    private AudioManager audioManager;
    private ValueAnimator percentAnimator;
    private ObjectAnimator ringAnimator;
    private ObjectAnimator pulseAnimator;

    /**
     * What one boost did: the percent raised and the streams whose volume went up.
     */
    public static class BoostResult {
        public final int percent;
        public final IsCheckVolumeModel raised;

        BoostResult(int percent, IsCheckVolumeModel raised) {
            this.percent = percent;
            this.raised = raised;
        }

        public boolean anyRaised() {
            return raised.isMedia() || raised.isNotify() || raised.isPhone() || raised.isAlarm();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume_booster);
        ButterKnife.bind(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        IsCheckVolumeModel counted = null;
        if (getIntent() != null && getIntent().hasExtra(EXTRA_BOOSTER)) {
            counted = (IsCheckVolumeModel) getIntent().getSerializableExtra(EXTRA_BOOSTER);
        }
        if (counted == null) {
            // Nothing to boost: FrmEqualizerr found every counted stream at its maximum.
            showResult(new BoostResult(0, new IsCheckVolumeModel(false, false, false, false)));
        } else {
            startBoosting(counted);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rating made in the store, or a shortcut made elsewhere, hides its rows on return.
        updateOfferRows();
    }

    @Override
    protected void onDestroy() {
        stopAnimations();
        super.onDestroy();
    }

    /**
     * Raises every stream counted in {@code counted} (media = STREAM_MUSIC, notify =
     * STREAM_NOTIFICATION, phone = STREAM_RING, alarm = STREAM_ALARM) to its maximum. The percent
     * is the steps actually raised over the counted streams' total range, rounded; 0 when nothing
     * is counted or all were at their maximum. A stream the system refuses to change (for example
     * the ring volume under Do Not Disturb) is left as it is and not reported as raised.
     */
    public static BoostResult boostStreams(AudioManager audioManager, IsCheckVolumeModel counted) {
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_RING, AudioManager.STREAM_ALARM};
        boolean[] isCounted = {counted.isMedia(), counted.isNotify(), counted.isPhone(), counted.isAlarm()};
        boolean[] isRaised = new boolean[streams.length];
        int totalRange = 0;
        int raisedSteps = 0;
        for (int i = 0; i < streams.length; i++) {
            if (!isCounted[i]) {
                continue;
            }
            int max = audioManager.getStreamMaxVolume(streams[i]);
            int before = audioManager.getStreamVolume(streams[i]);
            totalRange += max;
            if (before >= max) {
                continue;
            }
            try {
                audioManager.setStreamVolume(streams[i], max, 0);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            int after = audioManager.getStreamVolume(streams[i]);
            if (after > before) {
                raisedSteps += after - before;
                isRaised[i] = true;
            }
        }
        int percent = totalRange == 0 ? 0 : Math.round(100f * raisedSteps / totalRange);
        return new BoostResult(percent, new IsCheckVolumeModel(isRaised[0], isRaised[2], isRaised[1], isRaised[3]));
    }

    /**
     * Shows the boosting screen, runs the percent up to 100 and boosts when it gets there.
     */
    private void startBoosting(final IsCheckVolumeModel counted) {
        Background1.setVisibility(View.VISIBLE);
        Background2.setVisibility(View.GONE);
        layoutBoostingContainer.setVisibility(View.VISIBLE);
        layoutAnimContainer.setVisibility(View.VISIBLE);
        loBoosted.setVisibility(View.GONE);
        tvPercent.setText(percentText(0));

        ringAnimator = ObjectAnimator.ofFloat(imBooted, View.ROTATION, 0f, 360f);
        ringAnimator.setDuration(1200);
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ringAnimator.start();

        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(imBooted2,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.85f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.85f, 1f));
        pulseAnimator.setDuration(600);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();

        percentAnimator = ValueAnimator.ofInt(0, 100);
        percentAnimator.setDuration(BOOSTING_DURATION);
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvPercent.setText(percentText((Integer) animation.getAnimatedValue()));
            }
        });
        percentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // stopAnimations removes this listener before cancelling, so leaving early
                // boosts nothing.
                percentAnimator = null;
                stopAnimations();
                showResult(boostStreams(audioManager, counted));
            }
        });
        percentAnimator.start();
    }

    private void stopAnimations() {
        if (percentAnimator != null) {
            percentAnimator.removeAllListeners();
            percentAnimator.removeAllUpdateListeners();
            percentAnimator.cancel();
            percentAnimator = null;
        }
        if (ringAnimator != null) {
            ringAnimator.cancel();
            ringAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    /**
     * Swaps the boosting screen for the result and fills it from {@code result}.
     */
    private void showResult(BoostResult result) {
        layoutBoostingContainer.setVisibility(View.GONE);
        layoutAnimContainer.setVisibility(View.GONE);
        Background1.setVisibility(View.GONE);
        Background2.setVisibility(View.VISIBLE);
        loBoosted.setVisibility(View.VISIBLE);

        boolean anyRaised = result.anyRaised();
        tvPercentFinished.setText((anyRaised ? "+" : "") + percentText(result.percent));
        tvHasBoosted.setText(anyRaised ? R.string.booster_result_boosted : R.string.booster_result_already_max);
        ivMedia.setVisibility(result.raised.isMedia() ? View.VISIBLE : View.GONE);
        ivNotify.setVisibility(result.raised.isNotify() ? View.VISIBLE : View.GONE);
        ivPhone.setVisibility(result.raised.isPhone() ? View.VISIBLE : View.GONE);
        ivAlarm.setVisibility(result.raised.isAlarm() ? View.VISIBLE : View.GONE);
        updateOfferRows();
    }

    /**
     * Hides the shortcut rows once a shortcut was made, and the rate rows once the app was rated.
     */
    private void updateOfferRows() {
        int shortcut = CommonUtils.getSetting(this, "create shortcut") != null ? View.GONE : View.VISIBLE;
        loShort1.setVisibility(shortcut);
        loShort2.setVisibility(shortcut);
        int rate = CommonUtils.getSetting(this, "rate") != null ? View.GONE : View.VISIBLE;
        loRate1.setVisibility(rate);
        loRate2.setVisibility(rate);
    }

    private static String percentText(int percent) {
        return percent + "%";
    }

    void rateNow() {
        rateApp();
        updateOfferRows();
    }

    void goToEqualizer() {
        finishWith(RESULT_GO_EQUALIZER);
    }

    void goToVisualizer() {
        finishWith(RESULT_GO_VISUALIZER);
    }

    private void finishWith(String page) {
        Intent data = new Intent();
        data.putExtra(page, true);
        setResult(RESULT_OK, data);
        finish();
    }

    void back() {
        finish();
    }

    void addShortcut() {
        addIconVolume();
        updateOfferRows();
    }
}
