/*
 * ButterKnife binding for FragmentEqualizer that injects the pager and the two tab labels, and
 * sends clicks on the two tab layouts to onEqualizer and onBassBooster through debouncing
 * listeners. unbind() reverses every step and can run only once.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class FragmentEqualizer_ViewBinding implements Unbinder {
  private FragmentEqualizer target;

  private View llEqualizerView;

  private View llBassBoosterView;

  /**
   * Only the constructor that takes a source view exists, because a fragment has no window, and
   * the inflated root from onCreateView is passed in.
   */
  @UiThread
  public FragmentEqualizer_ViewBinding(final FragmentEqualizer target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its view is missing or has the wrong type, so a layout change
    // breaks binding at once instead of leaving a field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBassBooster = Utils.findRequiredViewAsType(source, R.id.tv_bass_booster, "field 'tvBassBooster'", TextView.class);
    target.tvEqualizer = Utils.findRequiredViewAsType(source, R.id.tv_equalizer, "field 'tvEqualizer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_equalizer, "method 'onEqualizer'");
    llEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEqualizer();
      }
    });
    // The local view variable is reused for the second clickable layout. Its reference is kept in
    // llBassBoosterView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_bass_booster, "method 'onBassBooster'");
    llBassBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBassBooster();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind throw, while this
    // call still clears the target.
    FragmentEqualizer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the injected fields stops the fragment from holding views after its view hierarchy
    // is gone.
    target.viewPager = null;
    target.tvBassBooster = null;
    target.tvEqualizer = null;

    // Removing the listeners drops their references to the target before the views themselves are
    // released.
    llEqualizerView.setOnClickListener(null);
    llEqualizerView = null;
    llBassBoosterView.setOnClickListener(null);
    llBassBoosterView = null;
  }
}
