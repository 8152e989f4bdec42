/*
 * Butter Knife binding for FragmentVolumeDetails, which ButterKnife.bind creates. It fills the
 * five seek bar fields from the inflated view, and unbind sets them back to null.
 */
package com.music.player.volume.booster.euqalizer.free.ui.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class FragmentVolumeDetails_ViewBinding implements Unbinder {
  private FragmentVolumeDetails target;

  @UiThread
  public FragmentVolumeDetails_ViewBinding(FragmentVolumeDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or is not a SeekBar. Its
    // message names the field, as given in the string argument.
    target.seekbarMedia = Utils.findRequiredViewAsType(source, R.id.seekbar_media, "field 'seekbarMedia'", SeekBar.class);
    target.seekbarSystem = Utils.findRequiredViewAsType(source, R.id.seekbar_system, "field 'seekbarSystem'", SeekBar.class);
    target.seekbarNotify = Utils.findRequiredViewAsType(source, R.id.seekbar_notify, "field 'seekbarNotify'", SeekBar.class);
    target.seekbarRing = Utils.findRequiredViewAsType(source, R.id.seekbar_ring, "field 'seekbarRing'", SeekBar.class);
    target.seekbarAlarm = Utils.findRequiredViewAsType(source, R.id.seekbar_alarm, "field 'seekbarAlarm'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVolumeDetails target = this.target;
    // Unbinding works only once, because target is cleared here and a second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarMedia = null;
    target.seekbarSystem = null;
    target.seekbarNotify = null;
    target.seekbarRing = null;
    target.seekbarAlarm = null;
  }
}
