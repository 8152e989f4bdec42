/*
 * Binds FragmentManagerEqualizer's view fields to views found under a root view and attaches click
 * handlers to three of those views, using ButterKnife's binding helpers. The constructor fills
 * every field and stores the three clickable views in this object. unbind later nulls the target's
 * fields and detaches those three listeners. The constructor must run first, and unbind may run
 * only once because it clears target before doing anything else.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.ChartView;
import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomSeekBarView;

public class FragmentManagerEqualizer_ViewBinding implements Unbinder {
  private FragmentManagerEqualizer target;

  /**
   * The three clickable views are kept here, not read back from the target, so unbind can still
   * reach them after the target's fields are nulled; btnOptionsView has no target field at all.
   */
  private View llCoastingView;

  private View ivSwitchView;

  private View btnOptionsView;

  @UiThread
  public FragmentManagerEqualizer_ViewBinding(final FragmentManagerEqualizer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted description only names the field in that error message.
    target.tvBand1 = Utils.findRequiredViewAsType(source, R.id.tv_50hz, "field 'tvBand1'", TextView.class);
    target.tvBand2 = Utils.findRequiredViewAsType(source, R.id.tv_130hz, "field 'tvBand2'", TextView.class);
    target.tvBand3 = Utils.findRequiredViewAsType(source, R.id.tv_320hz, "field 'tvBand3'", TextView.class);
    target.tvBand4 = Utils.findRequiredViewAsType(source, R.id.tv_800hz, "field 'tvBand4'", TextView.class);
    target.tvBand5 = Utils.findRequiredViewAsType(source, R.id.tv_2khz, "field 'tvBand5'", TextView.class);
    target.tvFrequency1 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_1, "field 'tvFrequency1'", TextView.class);
    target.tvFrequency2 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_2, "field 'tvFrequency2'", TextView.class);
    target.tvFrequency3 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_3, "field 'tvFrequency3'", TextView.class);
    target.tvFrequency4 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_4, "field 'tvFrequency4'", TextView.class);
    target.tvFrequency5 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_5, "field 'tvFrequency5'", TextView.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
    target.seekBarBand1 = Utils.findRequiredViewAsType(source, R.id.seekbar_50hz, "field 'seekBarBand1'", CustomSeekBarView.class);
    target.seekBarBand2 = Utils.findRequiredViewAsType(source, R.id.seekbar_130hz, "field 'seekBarBand2'", CustomSeekBarView.class);
    target.seekBarBand3 = Utils.findRequiredViewAsType(source, R.id.seekbar_320hz, "field 'seekBarBand3'", CustomSeekBarView.class);
    target.seekBarBand4 = Utils.findRequiredViewAsType(source, R.id.seekbar_800hz, "field 'seekBarBand4'", CustomSeekBarView.class);
    target.seekBarBand5 = Utils.findRequiredViewAsType(source, R.id.seekbar_2khz, "field 'seekBarBand5'", CustomSeekBarView.class);
    target.swEqualizer = Utils.findRequiredViewAsType(source, R.id.sw_equalizer, "field 'swEqualizer'", Switch.class);
    // Looked up once as a plain View and cast separately, because the same view both fills a field
    // and receives a listener.
    view = Utils.findRequiredView(source, R.id.ll_coasting, "field 'llCoasting' and method 'onClickCoasting'");
    target.llCoasting = Utils.castView(view, R.id.ll_coasting, "field 'llCoasting'", LinearLayout.class);
    llCoastingView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap calls onClickCoasting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoasting();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onSwitch'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch();
      }
    });
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", ChartView.class);
    // btn_options is found only to attach onOptions; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.btn_options, "method 'onOptions'");
    btnOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentManagerEqualizer target = this.target;
    // A second unbind, or any unbind after target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners capture the constructor's target parameter, not this field, so clearing this
    // field alone would not release the fragment; lines below remove them as well.
    this.target = null;

    target.tvBand1 = null;
    target.tvBand2 = null;
    target.tvBand3 = null;
    target.tvBand4 = null;
    target.tvBand5 = null;
    target.tvFrequency1 = null;
    target.tvFrequency2 = null;
    target.tvFrequency3 = null;
    target.tvFrequency4 = null;
    target.tvFrequency5 = null;
    target.tvOptions = null;
    target.seekBarBand1 = null;
    target.seekBarBand2 = null;
    target.seekBarBand3 = null;
    target.seekBarBand4 = null;
    target.seekBarBand5 = null;
    target.swEqualizer = null;
    target.llCoasting = null;
    target.spinner = null;
    target.ivSwitch = null;
    target.chartView = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    llCoastingView.setOnClickListener(null);
    llCoastingView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    btnOptionsView.setOnClickListener(null);
    btnOptionsView = null;
  }
}
