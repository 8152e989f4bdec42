/*
 * Butter Knife binding for SettingAppActivity. It looks up the four layout rows and the back image
 * and stores them in the activity's fields, and unbind sets them back to null.
 */
package com.music.player.volume.booster.euqalizer.free.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class SettingAppActivity_ViewBinding implements Unbinder {
  private SettingAppActivity target;

  @UiThread
  public SettingAppActivity_ViewBinding(SettingAppActivity target) {
    // Uses the window's decor view as the root for the lookups, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAppActivity_ViewBinding(SettingAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string names the field in that error.
    target.loShorCut = Utils.findRequiredViewAsType(source, R.id.lo_shorcut, "field 'loShorCut'", LinearLayout.class);
    target.loFloatBtn = Utils.findRequiredViewAsType(source, R.id.lo_FloatBtn, "field 'loFloatBtn'", LinearLayout.class);
    target.loDiscover = Utils.findRequiredViewAsType(source, R.id.lo_Discover, "field 'loDiscover'", LinearLayout.class);
    target.loPolicy = Utils.findRequiredViewAsType(source, R.id.lo_Policy, "field 'loPolicy'", LinearLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAppActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loShorCut = null;
    target.loFloatBtn = null;
    target.loDiscover = null;
    target.loPolicy = null;
    target.imBack = null;
  }
}
