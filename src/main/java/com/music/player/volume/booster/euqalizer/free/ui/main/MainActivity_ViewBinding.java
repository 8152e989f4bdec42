/*
 * Binds MainActivity's view fields to views found under a root view and sends clicks on four tab
 * icons to target.onTabsSelect; unbind reverses both. The constructor fills the activity's fields
 * on the UI thread. unbind clears those fields and detaches the listeners, and it may run only
 * once per binding.
 */
package com.music.player.volume.booster.euqalizer.free.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomViewPagerSwipe;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewBooster;

  private View viewEqualizer;

  private View viewVolumeControl;

  private View viewTrackList;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The default root is the window's decor view, so the activity's content view must already be
    // set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPagerSwipe.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // Each icon is looked up once and used twice: cast into the activity's ImageView field, and
    // kept in a private field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_main_booster, "field 'ivBooster' and method 'onTabsSelect'");
    target.ivBooster = Utils.castView(view, R.id.iv_main_booster, "field 'ivBooster'", ImageView.class);
    viewBooster = view;
    // The library's debouncing listener drops repeated taps that arrive before it re-arms, so a
    // quick double tap reaches onTabsSelect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four icons share this one handler and pass the clicked view, so onTabsSelect must
        // tell the tabs apart by the view's id.
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_equalizer, "field 'ivEqualizer' and method 'onTabsSelect'");
    target.ivEqualizer = Utils.castView(view, R.id.iv_main_equalizer, "field 'ivEqualizer'", ImageView.class);
    viewEqualizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_volume, "field 'ivVolumeControl' and method 'onTabsSelect'");
    target.ivVolumeControl = Utils.castView(view, R.id.iv_main_volume, "field 'ivVolumeControl'", ImageView.class);
    viewVolumeControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_track_list, "field 'ivTrackList' and method 'onTabsSelect'");
    target.ivTrackList = Utils.castView(view, R.id.iv_main_track_list, "field 'ivTrackList'", ImageView.class);
    viewTrackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks a binding that is already released, so a second unbind call fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
    target.toolbar = null;
    target.ivBooster = null;
    target.ivEqualizer = null;
    target.ivVolumeControl = null;
    target.ivTrackList = null;

    // Each anonymous listener captures target, so clearing them stops these views from keeping the
    // activity reachable after unbind.
    viewBooster.setOnClickListener(null);
    viewBooster = null;
    viewEqualizer.setOnClickListener(null);
    viewEqualizer = null;
    viewVolumeControl.setOnClickListener(null);
    viewVolumeControl = null;
    viewTrackList.setOnClickListener(null);
    viewTrackList = null;
  }
}
