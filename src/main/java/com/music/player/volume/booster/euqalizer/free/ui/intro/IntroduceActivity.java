/*
 * Shows three intro pages in a swipeable pager with a dot indicator and closes when either of its
 * two buttons is tapped. onCreate looks up the views, then fills the pager, then attaches
 * listeners, in that order because each step uses fields set by the one before. Selecting a page
 * toggles which button is visible: Skip on pages 0 and 1, Let's Go on page 2.
 */
package com.music.player.volume.booster.euqalizer.free.ui.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.adapter.ViewPagerAdapter;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;

import me.relex.circleindicator.CircleIndicator;

public class IntroduceActivity extends MusicActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private CircleIndicator indicator;
    private TextView tvSkip, tvLetsGo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        initView();
        initData();
        initControl();
    }

    private void initControl() {
        tvSkip.setOnClickListener(this);
        tvLetsGo.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 show Skip, page 2 shows Let's Go, and any other index changes
                // nothing. onPageSelected does not fire for the page shown first, so before any
                // swipe the buttons keep whatever visibility the layout gives them.
                switch (position) {
                    case 0:
                    case 1:
                        tvSkip.setVisibility(View.VISIBLE);
                        tvLetsGo.setVisibility(View.INVISIBLE);
                        break;
                }
                switch (position) {
                    case 2:
                        tvSkip.setVisibility(View.INVISIBLE);
                        tvLetsGo.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new FragmentIntro_1(),"");
        viewPagerAdapter.addFragment(new FragmentIntro_2(),"");
        viewPagerAdapter.addFragment(new FragmentIntr_3(),"");
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 is at least the page count minus one, so all three intro fragments keep
        // their views while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The indicator is attached after the adapter is set, so it draws one dot per page.
        indicator.setViewPager(viewPager);
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        tvSkip = findViewById(R.id.tvSkip);
        tvLetsGo = findViewById(R.id.tvLetsgo);
    }

    @Override
    public void onClick(View v) {
        // Both buttons only finish this activity, returning to whatever screen started it.
        switch (v.getId()){
            case R.id.tvSkip:
                finish();
                break;
            case R.id.tvLetsgo:
                finish();
                break;
        }
    }
}
