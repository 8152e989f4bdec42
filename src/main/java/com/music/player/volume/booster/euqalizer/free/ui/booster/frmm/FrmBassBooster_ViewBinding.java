/*
 * Wires FrmBassBooster's two rotary controls, reverb label and spinner to its layout, and makes
 * the ll_reverb row call onSelectReverb through a debouncing click listener. The row view is held
 * here so unbind can detach that listener. unbind also nulls the fragment's fields and throws if
 * called a second time.
 */
package com.music.player.volume.booster.euqalizer.free.ui.booster.frmm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomTextAnalogView;

public class FrmBassBooster_ViewBinding implements Unbinder {
  private FrmBassBooster target;

  private View llReverbView;

  /**
   * There is no single-argument form here; the caller supplies the fragment's inflated view as
   * source, and every lookup throws if its id is missing there.
   */
  @UiThread
  public FrmBassBooster_ViewBinding(final FrmBassBooster target, View source) {
    this.target = target;

    View view;
    target.bassController = Utils.findRequiredViewAsType(source, R.id.analog_bass, "field 'bassController'", CustomTextAnalogView.class);
    target.mCustomTextAnalogView3D = Utils.findRequiredViewAsType(source, R.id.analog_3d, "field 'mCustomTextAnalogView3D'", CustomTextAnalogView.class);
    target.tvReverbValue = Utils.findRequiredViewAsType(source, R.id.tv_reverb_value, "field 'tvReverbValue'", TextView.class);
    target.spinnerReverb = Utils.findRequiredViewAsType(source, R.id.spinner_reverb, "field 'spinnerReverb'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ll_reverb, "method 'onSelectReverb'");
    llReverbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectReverb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrmBassBooster target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bassController = null;
    target.mCustomTextAnalogView3D = null;
    target.tvReverbValue = null;
    target.spinnerReverb = null;

    llReverbView.setOnClickListener(null);
    llReverbView = null;
  }
}
