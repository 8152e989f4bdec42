/*
 * Shows the song now playing, with title, artist, length, album art and a blurred backdrop, and
 * mirrors the play position and play/pause state that arrive as EventBus messages. Taps on
 * previous, play and next either start PlaySongService with the equalizer levels and the song's
 * list index, or send a command broadcast, depending on PlaySongService.CLOSENOTIFI. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. It sets the static
 * PlaySongService.CANCLICKNOTIFI to false when first set up and back to true in onStop and
 * onDestroy. A song-list fragment can cover the detail layouts, which come back when the user goes
 * back.
 */
package com.music.player.volume.booster.euqalizer.free.ui.player;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.service.EvenBusModel;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.Application;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.player.fragment.FragmentListMusic2;
import com.music.player.volume.booster.euqalizer.free.ui.player.fragment.FragmentTractList1;
import com.music.player.volume.booster.euqalizer.free.utils.BlurBackgroundUtils;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MediaUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;
import com.music.player.volume.booster.euqalizer.free.utils.SettingModel;
import com.music.player.volume.booster.euqalizer.free.utils.SettingUtils;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomMySlider;
import com.squareup.picasso.Picasso;
import com.unity.msdk.firebase.FirebaseConfig;
import com.unity.msdk.view.ShowAdInterstitial;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerActivity extends MusicActivity implements View.OnClickListener {
    private ImageView ivPrevious, ivNext, ivEqualizer, ivPager, ivSongDetail, ivReplay, ivRandomMusic, ivBackground;
    private ImageView ivPlayOrPause;
    private TextView tvName, tvTimeStart, tvTimeEnd, tvArc;
    private View viewPlayMusic;
    private View loSetting, loName, loDetails;
    private CustomMySlider customMySlider;
    /**
     * Playback position in milliseconds; the slider works in whole seconds, so every write to the
     * slider divides this by 1000.
     */
    private int duration = 0;
    private Toolbar toolbar;
    /**
     * Set by a play tap so that the next showDetailSong call stores the song but skips one UI
     * refresh.
     */
    private boolean clickPlay;
    private MyMusic myMusic;
    /**
     * Stays null until the list button is first tapped; song and notification events are forwarded
     * to it only when it is set.
     */
    private FragmentListMusic2 fragmentListMusic2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EventBus.getDefault().register(this);
        // initView must run before initData and initControl, because both of them use the view
        // fields it assigns.
        initView();
        initData();
        initControl();
        // The static flag limits the interstitial to the first time this screen opens while the
        // flag is still false.
        if (!FirebaseConfig.IS_SHOW_PLAY_SONG_SCREEN){
            ShowAdInterstitial.showInter(this);
            FirebaseConfig.IS_SHOW_PLAY_SONG_SCREEN = true;
        }
    }

    @Subscribe
    public void onEventClick(EvenBusModel evenBusModel) {
        // Dispatches on the message text; any text not matched below is treated as a position
        // update whose content holds milliseconds.
        if (evenBusModel.getMsg().equals("close notification")) {
            if (fragmentListMusic2 != null) {
                fragmentListMusic2.updateLv(myMusic);
            }
            // new Handler() binds to the calling thread's looper, so these events must be
            // delivered on a looper thread; the icon changes 350 ms after the event arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivPlayOrPause.setImageResource(R.drawable.ic_play_noti);
                }
            }, 350);
        } else if (evenBusModel.getMsg().equals("pause myMusic")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivPlayOrPause.setImageResource(R.drawable.ic_play_noti);
                }
            }, 350);
        } else if (evenBusModel.getMsg().equals("play myMusic")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivPlayOrPause.setImageResource(R.drawable.ic_pause_noti);
                }
            }, 350);
        } else if (evenBusModel.getMsg().equals("start services")) {
            // The rotation runs for "start services" only while FragmentListMusic2.check is false;
            // "update btn play" rotates unconditionally.
            if (!FragmentListMusic2.check) {
                startRotatingImage();
            }
        } else if(evenBusModel.getMsg().equals("update btn play")){
            startRotatingImage();
        }
        else {
            // parseInt throws if the content is not an integer. Example: content "83500" moves the
            // slider to 83 and shows converstTime(83500) as the start time.
            duration = Integer.parseInt(evenBusModel.getContent());
            customMySlider.setValue(duration / 1000);
            tvTimeStart.setText(CommonUtils.converstTime(duration));
        }
    }

    @Subscribe
    public void onEventUpdateDetail(MyMusic myMusic) {
        this.myMusic=myMusic;
        showDetailSong(myMusic);
        if (fragmentListMusic2 != null) {
            fragmentListMusic2.updateLv(myMusic);
        }
    }

    public MyMusic getMyMusic() {
        return myMusic;
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Restores the notification flag that initData cleared, in case onStop did not already do
        // so.
        PlaySongService.CANCLICKNOTIFI = true;
        super.onDestroy();
    }

    public void setMyMusic(MyMusic myMusic) {
        this.myMusic = myMusic;
    }

    private void initView() {
        loSetting = findViewById(R.id.rl_setting);
        loName = findViewById(R.id.ln_name);
        loDetails = findViewById(R.id.ln_details);
        tvArc = findViewById(R.id.tv_singer);
        tvName = findViewById(R.id.tv_name);
        // A TextView must be selected for marquee scrolling to run, so long titles can scroll.
        tvName.setSelected(true);
        tvTimeStart = findViewById(R.id.tv_time_start);
        tvTimeEnd = findViewById(R.id.tv_time_end);
        ivPlayOrPause = findViewById(R.id.iv_play);
        ivRandomMusic = findViewById(R.id.iv_random_music);
        ivReplay = findViewById(R.id.iv_replay);
        customMySlider = findViewById(R.id.slider);
        ivPrevious = findViewById(R.id.iv_previous);
        ivNext = findViewById(R.id.iv_next);
        ivPager = findViewById(R.id.iv_pager);
        ivEqualizer = findViewById(R.id.iv_equalizer);
        ivBackground = findViewById(R.id.iv_play_music_background);
        viewPlayMusic = findViewById(R.id.view_play_music);
        toolbar = findViewById(R.id.toolbar);
        ivSongDetail = findViewById(R.id.iv_song);
        customMySlider.setBackgroundColor(getResources().getColor(R.color.colorYellow));
        // setSupportActionBar must come first, or getSupportActionBar below returns null.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorYellow));
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.iv_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
    }


    private void initData() {
        Intent intent = getIntent();
        // The intent must carry extras with a serialized song under this key; getExtras() returns
        // null when there are no extras, and this line would then fail.
        myMusic = (MyMusic) intent.getExtras().getSerializable("put myMusic to main detail");
        // The start position arrives as a float in milliseconds. Example: 125000f becomes 125000,
        // so the slider shows 125.
        duration = (int) intent.getFloatExtra("key put intent", 0);
        customMySlider.setValue(duration / 1000);
        tvTimeStart.setText(CommonUtils.converstTime(duration));
        // A saved setting under the key means the mode is on and the icon is highlighted; no saved
        // setting means off and the icon is white. onClick toggles with the same convention.
        if (CommonUtils.getSetting(this, "save random myMusic") != null) {
            ivRandomMusic.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
        } else {
            ivRandomMusic.setColorFilter(getResources().getColor(R.color.colorWhite));
        }
        if (CommonUtils.getSetting(this, "replay myMusic") != null) {
            ivReplay.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
        } else {
            ivReplay.setColorFilter(getResources().getColor(R.color.colorWhite));
        }
        showDetailSong(myMusic);
        // If the service has no media manager yet, the play icon keeps its layout default.
        if (PlaySongService.mediaManager != null) {
            if (!PlaySongService.mediaManager.isPlay()) {
                ivPlayOrPause.setImageResource(R.drawable.ic_play_noti);
            } else {
                ivPlayOrPause.setImageResource(R.drawable.ic_pause_noti);
            }
        }
        // Cleared while this screen is up; onStop and onDestroy set it back to true.
        PlaySongService.CANCLICKNOTIFI = false;
    }

    @Override
    protected void onStop() {
        PlaySongService.CANCLICKNOTIFI = true;
        super.onStop();
    }

    private void initControl() {
        ivEqualizer.setOnClickListener(this);
        ivPager.setOnClickListener(this);
        ivReplay.setOnClickListener(this);
        ivPlayOrPause.setOnClickListener(this);
        ivRandomMusic.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        customMySlider.setOnValueChangedListener(new CustomMySlider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // Converts slider seconds back to milliseconds for the service. Example: value 42
                // sends "42000".
                SettingUtils.broadcastIntent(getApplicationContext(), "seerBar", value * 1000 + "");
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void showDetailSong(MyMusic myMusic) {
        // The song is always stored, even when the view refresh below is skipped.
        setMyMusic(myMusic);
        if (!clickPlay) {
            tvName.setText(myMusic.getTitle());
            tvArc.setText(myMusic.getArctis());
            // Milliseconds to whole seconds for the slider maximum. Example: 215400 becomes
            // 215.4f, which truncates to 215.
            customMySlider.setMax((int) (myMusic.getDuration() / 1000.0f));
            tvTimeEnd.setText(CommonUtils.converstTime(myMusic.getDuration()));
            byte[] data = MediaUtils.getAlbumart(myMusic.getData(), this);
            // Glide loads the embedded art bytes; null or undecodable data shows the default song
            // drawable.
            Glide.with(this)
                    .load(data)
                    .apply(new RequestOptions().
                            error(R.drawable.ic_song_default)
                            .centerCrop())
                    .into(ivSongDetail);
            // The blurred backdrop is shown only when embedded art exists; it is loaded by Picasso
            // from the song's image URI into a target from BlurBackgroundUtils.
            if (data != null) {
                ivBackground.setVisibility(View.VISIBLE);
                viewPlayMusic.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(myMusic.getUriImage())
                        .into(BlurBackgroundUtils.getTargetImageBlur(viewPlayMusic, ivBackground, 0.7f, 50));
            } else {
                ivBackground.setVisibility(View.GONE);
                viewPlayMusic.setVisibility(View.GONE);
            }

        }
        // Reset unconditionally, so a play tap suppresses only the very next refresh.
        clickPlay = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_equalizer:
                // Asks the host screen to show the equalizer tab, then closes this screen.
                EventBus.getDefault().post(new EvenBusModel("show tag equalizer", ""));
                finish();
                break;
            case R.id.iv_next:
                // When CLOSENOTIFI is set, the service is started with the equalizer levels as
                // JSON and the song's index in FragmentTractList1.listMyMusic. The "next" extra
                // selects the direction, and the play tap leaves that extra out. Otherwise the
                // command is sent as a broadcast.
                if (PlaySongService.CLOSENOTIFI) {
                    startRotatingImage();
                    Intent intent = new Intent(PlayerActivity.this, PlaySongService.class);
                    intent.putExtra("equalizer_setup", Application.getGson().toJson(getLevelModel()));
                    intent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, FragmentTractList1.listMyMusic));
                    intent.putExtra("next", "next");
                    startService(intent);
                } else {
                    SettingUtils.broadcastIntent(this, "next", "");
                }
                break;
            case R.id.iv_pager:
                // A new fragment is built on each tap; addFragment adds it only if no entry for
                // that class is already on the back stack.
                fragmentListMusic2 = new FragmentListMusic2(myMusic);
                addFragment(fragmentListMusic2, R.id.fragment);
                // INVISIBLE keeps the layouts' space, so the screen does not reflow under the
                // fragment.
                loDetails.setVisibility(View.INVISIBLE);
                loName.setVisibility(View.INVISIBLE);
                loSetting.setVisibility(View.INVISIBLE);
                updateToolBar(myMusic.getTitle());
                break;
            case R.id.iv_play:
                clickPlay = true;
                if (PlaySongService.CLOSENOTIFI) {
                    startRotatingImage();
                    Intent intent = new Intent(PlayerActivity.this, PlaySongService.class);
                    intent.putExtra("equalizer_setup", Application.getGson().toJson(getLevelModel()));
                    intent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, FragmentTractList1.listMyMusic));
                    startService(intent);
                } else {
                    SettingUtils.broadcastIntent(this, "play", "");
                }
                break;
            case R.id.iv_previous:
                if (PlaySongService.CLOSENOTIFI) {
                    startRotatingImage();
                    Intent intent = new Intent(PlayerActivity.this, PlaySongService.class);
                    intent.putExtra("equalizer_setup", Application.getGson().toJson(getLevelModel()));
                    intent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, FragmentTractList1.listMyMusic));
                    intent.putExtra("next", "previous");
                    startService(intent);
                } else {
                    SettingUtils.broadcastIntent(this, "previous", "");
                }
                break;
            case R.id.iv_random_music:
                // Saving null turns the mode off; saving a SettingModel with the key's name turns
                // it on.
                if (CommonUtils.getSetting(this, "save random myMusic") != null) {
                    CommonUtils.saveSettings(this, "save random myMusic", null);
                    ivRandomMusic.setColorFilter(getResources().getColor(R.color.colorWhite));
                } else {
                    CommonUtils.saveSettings(this, "save random myMusic", new SettingModel("save random myMusic"));
                    ivRandomMusic.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
                }
                break;
            case R.id.iv_replay:
                if (CommonUtils.getSetting(this, "replay myMusic") != null) {
                    CommonUtils.saveSettings(this, "replay myMusic", null);
                    ivReplay.setColorFilter(getResources().getColor(R.color.colorWhite));
                } else {
                    CommonUtils.saveSettings(this, "replay myMusic", new SettingModel("replay myMusic"));
                    ivReplay.setColorFilter(getResources().getColor(R.color.colorRoundItemSong));
                }
                break;
        }

    }

    public void startRotatingImage() {
        // Rotates 0 to 90 degrees about the view's centre over 300 ms at a constant rate; without
        // fillAfter the icon snaps back when the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 90,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivPlayOrPause.startAnimation(rotateAnimation);

    }


    public void updateToolBar(String name) {
        // A null name restores the app name as the title.
        if (name != null) {
            toolbar.setTitle(name);
        } else toolbar.setTitle(getString(R.string.app_name));
    }

    @Override
    public void onBackPressed() {
        // The detail layouts reappear 300 ms later, while super pops the list fragment, or closes
        // the activity when the back stack is empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loDetails.setVisibility(View.VISIBLE);
                loName.setVisibility(View.VISIBLE);
                loSetting.setVisibility(View.VISIBLE);
            }
        }, 300);
        updateToolBar(null);
        super.onBackPressed();
    }


    public void addFragment(Fragment fragment, int id) {
        // The fragment's class name serves as the back-stack name. popBackStackImmediate with flag
        // 0 returns to an existing entry of that name, popping any entries above it, and reports
        // true. Only when it reports false is a new transaction added.
        String backStateName = fragment.getClass().getName();
        if (!getSupportFragmentManager().popBackStackImmediate(backStateName, 0)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The enter animation slides in from the right, and the pop-exit animation plays when
            // back removes the fragment.
            fragmentTransaction.setCustomAnimations(R.anim.move_right_to_left, 0, 0, R.anim.back_right_to_left);
            fragmentTransaction.add(id, fragment);
            fragmentTransaction.addToBackStack(backStateName);
            fragmentTransaction.commit();
        }
    }
}
