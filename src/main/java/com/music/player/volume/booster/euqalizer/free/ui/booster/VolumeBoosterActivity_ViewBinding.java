/*
 * Connects VolumeBoosterActivity's view fields and click handlers to its inflated layout using
 * ButterKnife's Unbinder pattern. The constructor finds each required view by id under a root
 * view, checks its type and assigns it to the activity. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to an activity method. Each clickable view is also held
 * here so that unbind can later null the activity's fields and detach every listener. unbind may
 * run only once per binding; a second call throws.
 */
package com.music.player.volume.booster.euqalizer.free.ui.booster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class VolumeBoosterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private VolumeBoosterActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners. The two
   * shortcut views and the second rate button have no matching activity field, so this is the only
   * reference kept to them.
   */
  private View btnRateView;
  private View tvEqualizerView;
  private View tvVisualizerView;
  private View imBackView;
  private View createShortcutView;
  private View createShortcut2View;
  private View btnRate2View;

  @UiThread
  public VolumeBoosterActivity_ViewBinding(VolumeBoosterActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // content rather than a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeBoosterActivity_ViewBinding(final VolumeBoosterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text is used only in that error message, so a layout missing
    // any of these ids makes binding fail here.
    target.imBooted2 = Utils.findRequiredViewAsType(source, R.id.im_booted_2, "field 'imBooted2'", ImageView.class);
    target.Background1 = Utils.findRequiredViewAsType(source, R.id.Background1, "field 'Background1'", RelativeLayout.class);
    target.Background2 = Utils.findRequiredViewAsType(source, R.id.Background2, "field 'Background2'", RelativeLayout.class);
    target.layoutBoostingContainer = Utils.findRequiredViewAsType(source, R.id.layout_boosting_container, "field 'layoutBoostingContainer'", LinearLayout.class);
    target.layoutAnimContainer = Utils.findRequiredViewAsType(source, R.id.layout_anim_container, "field 'layoutAnimContainer'", RelativeLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvPercentFinished = Utils.findRequiredViewAsType(source, R.id.atv_boost_percent, "field 'tvPercentFinished'", TextView.class);
    target.tvDescriptionBoost = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescriptionBoost'", TextView.class);
    target.tvHasBoosted = Utils.findRequiredViewAsType(source, R.id.atv_boost_tv_midle, "field 'tvHasBoosted'", TextView.class);
    target.loEffect = Utils.findRequiredViewAsType(source, R.id.lo_effect, "field 'loEffect'", ConstraintLayout.class);
    target.loBoosted = Utils.findRequiredViewAsType(source, R.id.lo_boosted, "field 'loBoosted'", ScrollView.class);
    // Clickable fields take two steps: findRequiredView fetches the untyped view, and castView
    // checks it against the field's type. The untyped reference is saved for unbind before the
    // listener goes on.
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'rateNow'");
    target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", Button.class);
    btnRateView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession before
    // forwarding to rateNow; every clickable view below follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.activated_equalizer, "field 'tvEqualizer' and method 'goToEqualizer'");
    target.tvEqualizer = Utils.castView(view, R.id.activated_equalizer, "field 'tvEqualizer'", TextView.class);
    tvEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToEqualizer();
      }
    });
    view = Utils.findRequiredView(source, R.id.activated_visualizer, "field 'tvVisualizer' and method 'goToVisualizer'");
    target.tvVisualizer = Utils.castView(view, R.id.activated_visualizer, "field 'tvVisualizer'", TextView.class);
    tvVisualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVisualizer();
      }
    });
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
    target.ivNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_funtion, "field 'tvFunction'", TextView.class);
    target.loFunction = Utils.findRequiredViewAsType(source, R.id.lo_funtion, "field 'loFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imBack, "field 'imBack' and method 'back'");
    target.imBack = Utils.castView(view, R.id.imBack, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These four are bound as plain View with no type check, so any kind of view with these ids
    // satisfies them.
    target.loShort1 = Utils.findRequiredView(source, R.id.lo_shortcut_1, "field 'loShort1'");
    target.loShort2 = Utils.findRequiredView(source, R.id.lo_shortcut_2, "field 'loShort2'");
    target.loRate1 = Utils.findRequiredView(source, R.id.lo_rate, "field 'loRate1'");
    target.loRate2 = Utils.findRequiredView(source, R.id.lo_rate_2, "field 'loRate2'");
    target.imBooted = Utils.findRequiredViewAsType(source, R.id.im_booted, "field 'imBooted'", ImageView.class);
    // Both shortcut buttons call addShortcut and both rate buttons call rateNow; for these three
    // only the listener is wired and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.create_shortcut, "method 'addShortcut'");
    createShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShortcut();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_shortcut_2, "method 'addShortcut'");
    createShortcut2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShortcut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_2, "method 'rateNow'");
    btnRate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeBoosterActivity target = this.target;
    // Clearing target before touching the fields is what enforces the one-call rule: a second
    // unbind reads null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view so they do not outlive the binding
    // through these fields.
    target.imBooted2 = null;
    target.Background1 = null;
    target.Background2 = null;
    target.layoutBoostingContainer = null;
    target.layoutAnimContainer = null;
    target.tvPercent = null;
    target.tvPercentFinished = null;
    target.tvDescriptionBoost = null;
    target.tvHasBoosted = null;
    target.loEffect = null;
    target.loBoosted = null;
    target.btnRate = null;
    target.tvEqualizer = null;
    target.tvVisualizer = null;
    target.ivMedia = null;
    target.ivNotify = null;
    target.ivPhone = null;
    target.ivAlarm = null;
    target.tvFunction = null;
    target.loFunction = null;
    target.imBack = null;
    target.loShort1 = null;
    target.loShort2 = null;
    target.loRate1 = null;
    target.loRate2 = null;
    target.imBooted = null;

    // Removing each listener cuts the path from the view back to the activity held by the
    // anonymous listener. These fields are non-null here because the constructor either assigned
    // all of them or threw.
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    tvEqualizerView.setOnClickListener(null);
    tvEqualizerView = null;
    tvVisualizerView.setOnClickListener(null);
    tvVisualizerView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    createShortcutView.setOnClickListener(null);
    createShortcutView = null;
    createShortcut2View.setOnClickListener(null);
    createShortcut2View = null;
    btnRate2View.setOnClickListener(null);
    btnRate2View = null;
  }
}
