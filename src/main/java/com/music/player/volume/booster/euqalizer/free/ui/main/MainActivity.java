/*
 * Hosts four pages in a swipe pager, in this order: equalizer, booster, track list and volume
 * control, with one icon per page in a bottom bar. Icon taps, pager swipes and the "show tag
 * equalizer" event all route through onTablistener, which highlights one icon and sets the toolbar
 * text for a page index. The screen starts on the booster page, or on the track list when the
 * launching intent carries a MyMusic extra. Track list data is loaded only once read-storage
 * permission is held, either at once or in onRequestPermissionsResult. Back presses show a rating
 * dialog until a "rate" setting exists, then need two presses within 2 seconds to exit.
 */
package com.music.player.volume.booster.euqalizer.free.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.service.EvenBusModel;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.adapter.ViewPagerAdapter;
import com.music.player.volume.booster.euqalizer.free.ui.booster.frmm.FrmEqualizerr;
import com.music.player.volume.booster.euqalizer.free.ui.dialog.DialogShowRateApp;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment.FragmentEqualizer;
import com.music.player.volume.booster.euqalizer.free.ui.player.fragment.FragmentTractList1;
import com.music.player.volume.booster.euqalizer.free.ui.player.fragment.FragmentVolumeDetails;
import com.music.player.volume.booster.euqalizer.free.ui.setting.SettingAppActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomTextViewHelperView;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomViewPagerSwipe;
import com.unity.msdk.firebase.FirebaseConfig;
import com.unity.msdk.loadata.UpgradelView;
import com.unity.msdk.view.ShowAdInterstitial;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MusicActivity {

    @BindView(R.id.iv_main_equalizer)
    ImageView ivEqualizer;
    @BindView(R.id.iv_main_booster)
    ImageView ivBooster;
    @BindView(R.id.iv_main_volume)
    ImageView ivVolumeControl;
    @BindView(R.id.iv_main_track_list)
    ImageView ivTrackList;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    public CustomViewPagerSwipe viewPager;
    private FragmentEqualizer fragmentEqualizer;
    private FragmentTractList1 fragmentTractList1;


    @BindView(R.id.tabs)
    BottomNavigationView bottomNavigationView;
    /**
     * Null unless the intent carried the "open app from notification" extra; when non-null,
     * initViews opens the track list page instead of the booster.
     */
    public MyMusic myMusic;
    private ViewPagerAdapter adapter;

    /**
     * Set by a first back press and reset 2000 ms later; a second press while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;


    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 1;

    public MyMusic getMyMusic() {
        return myMusic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so each created instance receives bus
        // events only while it lives.
        EventBus.getDefault().register(this);
        CustomTextViewHelperView.disableShiftMode(bottomNavigationView);
        // Read before initViews, which decides the starting page from it; the result is null when
        // the extra is absent.
        myMusic = (MyMusic) getIntent().getSerializableExtra("open app from notification");
        initViews();
        initControll();
        UpgradelView upgradelView = findViewById(R.id.home_upgradel);
        FirebaseConfig.checkUpradel(upgradelView, this);
    }


    @Subscribe
    public void onEventClick(EvenBusModel evenBusModel) {
        switch (evenBusModel.getMsg()) {
            case "show tag equalizer":
                onTablistener(0);
                viewPager.setCurrentItem(0);
                break;
        }
    }

    public void askForPermission() {
        // Below API 23 the permission is granted at install time, so the track list loads
        // directly. Otherwise loading waits for onRequestPermissionsResult whenever the permission
        // is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
            } else {
                fragmentTractList1.initData();
                fragmentTractList1.initControl();
            }
        } else {
            fragmentTractList1.initData();
            fragmentTractList1.initControl();
        }
    }

    /**
     * Every icon is first reset to white, so exactly one is yellow afterwards. Indexes 0 to 3
     * follow the adapter order in initViews; any other value leaves all icons white and the
     * toolbar unchanged.
     */
    public void onTablistener(int pos) {
        this.ivBooster.setColorFilter(getResources().getColor(R.color.colorWhite));
        this.ivEqualizer.setColorFilter(getResources().getColor(R.color.colorWhite));
        this.ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorWhite));
        this.ivTrackList.setColorFilter(getResources().getColor(R.color.colorWhite));
        switch (pos) {
            case 0:
                this.ivEqualizer.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.equalizer_title));
                toolbar.setSubtitle(getResources().getString(R.string.equalizer_subtitle));
                break;
            case 1:
                this.ivBooster.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.app_name));
                toolbar.setSubtitle(getResources().getString(R.string.sub_title_splash));
                break;
            case 2:
                toolbar.setTitle(getResources().getString(R.string.visualizer_title));
                toolbar.setSubtitle(getResources().getString(R.string.visualizer_subtitle));
                this.ivTrackList.setColorFilter(getResources().getColor(R.color.colorYellow));
                break;
            case 3:
                this.ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.header_volume_control));
                toolbar.setSubtitle(getResources().getString(R.string.description_volume_control));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        PlaySongService.CANCLICKNOTIFI = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initControll() {
        // Runs once per onCreate, because initControll is only called from there.
        ShowAdInterstitial.showInter(this);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps icons and toolbar in step when the user swipes instead of tapping an icon.
                onTablistener(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @SuppressLint("NewApi")
    private void initViews() {
        setSupportActionBar(toolbar);
        // Matches the bottom bar selection to page 1, the booster page set below.
        bottomNavigationView.setSelectedItemId(R.id.action_booster);
        fragmentTractList1 = FragmentTractList1.newInstance();
        fragmentEqualizer = FragmentEqualizer.newInstance();
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmentEqualizer, "");
        adapter.addFragment(FrmEqualizerr.newInstance(), "");
        adapter.addFragment(fragmentTractList1, "");
        adapter.addFragment(FragmentVolumeDetails.newInstance(), "");
        this.viewPager.setAdapter(this.adapter);
        // The limit equals the page count (4), so no page fragment is torn down while switching
        // between them.
        this.viewPager.setOffscreenPageLimit(this.adapter.getCount());
        // The page-change listener is attached later in initControll, so this first selection does
        // not reach onTablistener and it is called by hand.
        this.viewPager.setCurrentItem(1);
        onTablistener(1);
        if (myMusic != null) {
            onTablistener(2);
            this.viewPager.setCurrentItem(2);
            bottomNavigationView.setSelectedItemId(R.id.action_tract_list);
            // After 500 ms this repeats the track list icon tap, which also runs askForPermission
            // and so loads the track list when permission is held.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTabsSelect(ivTrackList);
                }
            }, 500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                // grantResults is empty when the request is cancelled; only index 0 is checked
                // because a single permission was requested. On denial nothing loads until the
                // track list icon is tapped again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Any failure while loading is printed and swallowed, so the permission
                        // callback never crashes the activity.
                        if (fragmentTractList1 != null) {
                            fragmentTractList1.initData();
                            fragmentTractList1.initControl();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_main_equalizer, R.id.iv_main_booster, R.id.iv_main_volume, R.id.iv_main_track_list})
    void onTabsSelect(View view) {
        switch (view.getId()) {
            case R.id.iv_main_equalizer:
                onTablistener(0);
                this.viewPager.setCurrentItem(0);
                if (fragmentEqualizer != null) {
                    try {
                        // Failures in showing the guide are silently ignored.
                        fragmentEqualizer.showGuilde();
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.iv_main_booster:
                onTablistener(1);
                this.viewPager.setCurrentItem(1);
                break;
            case R.id.iv_main_volume:
                onTablistener(3);
                this.viewPager.setCurrentItem(3);
                break;
            case R.id.iv_main_track_list:
                onTablistener(2);
                this.viewPager.setCurrentItem(2);
                try {
                    // askForPermission uses fragmentTractList1 directly, so it is called only when
                    // that field is set.
                    if (fragmentTractList1 != null)
                        askForPermission();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
                startActivity(new Intent(MainActivity.this, SettingAppActivity.class));
                break;
        }
        // The superclass result is returned even after the settings screen is started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While no "rate" setting exists, every back press shows the dialog and returns early,
        // skipping the double-press logic. A false result from the dialog finishes the activity; a
        // true one calls rateApp.
        String rate = CommonUtils.getSetting(this, "rate");
        if (rate == null) {
            DialogShowRateApp dialogShowRateApp = new DialogShowRateApp(this, android.R.style.Theme_Translucent_NoTitleBar, new DialogShowRateApp.onResult() {
                @Override
                public void dimiss(boolean rate) {
                    if (!rate) {
                        finish();
                    } else {
                        rateApp();
                    }
                }
            });
            dialogShowRateApp.show();
            return;
        }

        if (doubleBackToExitPressedOnce) {
            // Second press inside the window; the superclass handling closes the activity.
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.click_back), Toast.LENGTH_SHORT).show();

        // For example, a press at 0 s sets the flag and shows the toast. A press at 1.5 s then
        // exits, but a press at 2.5 s finds the flag reset and starts the window again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
