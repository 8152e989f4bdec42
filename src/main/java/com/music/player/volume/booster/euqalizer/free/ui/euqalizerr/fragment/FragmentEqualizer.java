/*
 * Fragment with a two-page ViewPager, the equalizer manager at index 0 and the bass booster at
 * index 1. Two tab labels mark the current page in yellow. Tapping a tab moves the pager, and the
 * page listener recolors the labels. A static OnChangeEqualizer listener is shared through static
 * accessors for equalizer, bass, virtualizer and reverb changes. showGuilde shows DialogGuide only
 * while no "guide equalizer" setting has been saved.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.adapter.ViewPagerAdapter;
import com.music.player.volume.booster.euqalizer.free.ui.booster.frmm.FrmBassBooster;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog.DialogGuide;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;

public class FragmentEqualizer extends Fragment {
    /**
     * Static, so a single listener is shared by every instance and outlives any one fragment. It
     * is set and read only through the static accessors below.
     */
    public static OnChangeEqualizer onChangeEqualizer;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_bass_booster)
    TextView tvBassBooster;
    @BindView(R.id.tv_equalizer)
    TextView tvEqualizer;
    private ViewPagerAdapter adapter;

    public static FragmentEqualizer newInstance() {

        Bundle args = new Bundle();

        FragmentEqualizer fragment = new FragmentEqualizer();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_equalizer_manager_app, container, false);
        // Views must be bound before initViews and initControl, which use viewPager and the two
        // labels.
        ButterKnife.bind(this, view);
        initViews();
        initControl();
        return view;
    }

    private void initControl() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indexes 0 and 1 exist, matching the order of the addFragment calls in
                // initViews. Any other position would leave the colors unchanged.
                switch (position) {
                    case 0:
                        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
                        tvBassBooster.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        tvBassBooster.setTextColor(getResources().getColor(R.color.colorYellow));
                        tvEqualizer.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The order of the addFragment calls fixes the page indexes that the switch and the tab
        // handlers depend on.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(FragmentManagerEqualizer.newInstance(), "");
        adapter.addFragment(FrmBassBooster.newInstance(), "");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The page listener is registered later in initControl, so the starting highlight for page
        // 0 is set here by hand.
        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
    }

    /**
     * A null from getSetting means no "guide equalizer" setting exists yet, so the guide is shown.
     * Once a dismissal saves the setting, later calls show nothing. Callers must handle the
     * declared Exception.
     */
    public void showGuilde() throws Exception {
        if (CommonUtils.getSetting(getActivity(), "guide equalizer") == null) {
            new DialogGuide(getContext(), android.R.style.Theme_Translucent_NoTitleBar).show();

        }
    }

    @OnClick(R.id.ll_equalizer)
    void onEqualizer() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_bass_booster)
    void onBassBooster() {
        viewPager.setCurrentItem(1);
    }

    public static OnChangeEqualizer getOnChangeEqualizer() {
        return onChangeEqualizer;
    }

    public static void setOnChangeEqualizer(OnChangeEqualizer onChangeEqualizer) {
        FragmentEqualizer.onChangeEqualizer = onChangeEqualizer;
    }

    public interface OnChangeEqualizer {
        /**
         * Receives five equalizer band levels as shorts, one argument per band.
         */
        void changeEqualizer(short band1, short band2, short band3, short band4, short band5);

        void changeBass(int strength);

        void changeVirtualizer(int strength);

        void changeReverb(short preset);
    }
}
