/*
 * Settings screen whose rows and back image all send clicks to one onClick, which chooses an
 * action by view id. The shortcut row calls addIconVolume, inherited from MusicActivity. The back
 * image closes the screen, and the Discover row opens IntroduceActivity. Setup runs in a fixed
 * order in onCreate: set the layout, bind the views, then attach listeners.
 */
package com.music.player.volume.booster.euqalizer.free.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.intro.IntroduceActivity;

public class SettingAppActivity extends MusicActivity implements View.OnClickListener {
    @BindView(R.id.lo_shorcut)
    LinearLayout loShorCut;
    @BindView(R.id.lo_FloatBtn)
    LinearLayout loFloatBtn;
    @BindView(R.id.lo_Discover)
    LinearLayout loDiscover;
    @BindView(R.id.lo_Policy)
    LinearLayout loPolicy;
    @BindView(R.id.imBack)
    ImageView imBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_app);
        // Binding needs the content view already set, and initControl needs the bound fields, so
        // this order must hold.
        ButterKnife.bind(this);
        initView();
        initData();
        initControl();
    }

    private void initControl() {
        loShorCut.setOnClickListener(this);
        loFloatBtn.setOnClickListener(this);
        loDiscover.setOnClickListener(this);
        loPolicy.setOnClickListener(this);
        imBack.setOnClickListener(this);
    }

    private void initData() {
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through and nothing happens.
        switch (v.getId()) {
            case R.id.lo_shorcut:
                addIconVolume();
                break;
            case R.id.imBack:
                finish();
                break;
            case R.id.lo_Discover:
                startActivity(new Intent(this, IntroduceActivity.class));
                break;
        }
    }
}
