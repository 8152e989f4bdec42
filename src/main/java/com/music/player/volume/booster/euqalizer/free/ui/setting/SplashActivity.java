/*
 * Launch screen that opens MainActivity once, as soon as either of two events comes first. One
 * event is the interstitial's load-success callback and the other is the end of a countdown of
 * about 4.5 seconds. onCreate also starts LoadDataAsyn, sets a Firebase topic and starts the ad
 * load. Both callbacks call startNewActivity only while isFinish is false, so MainActivity is
 * opened once even if both fire. onDestroy cancels the countdown.
 */
package com.music.player.volume.booster.euqalizer.free.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.unity.msdk.firebase.FirebaseConfig;
import com.unity.msdk.loadata.LoadDataAsyn;
import com.unity.msdk.view.LoadDataListener;
import com.unity.msdk.view.ShowAdInterstitial;

public class SplashActivity extends MusicActivity {
    /**
     * Set by startNewActivity. It makes the later of the two triggers do nothing.
     */
    private boolean isFinish = false;
    private CountDownTimer timer;

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_load);
        ButterKnife.bind(this);
        new LoadDataAsyn().Instance(this);
        FirebaseConfig.setTopic(this, "volumecontroler");
        ShowAdInterstitial.loadAdInter(this);
        ShowAdInterstitial.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onLoadSuccess() {
                if (!isFinish)
                    startNewActivity();
            }
        });
        // Runs 4565 ms in total, with ticks every 1000 ms that do nothing. Only onFinish acts.
        timer = new CountDownTimer(4565, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isFinish)
                    startNewActivity();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash by back stops the timer, so it starts nothing later.
        timer.cancel();
        super.onDestroy();
    }

    private void startNewActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // The flag is set before finish, so any callback arriving later sees it and returns.
        isFinish = true;
        finish();
    }
}
