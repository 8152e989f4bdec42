/*
 * ButterKnife binding for DialogTipEqualizer that injects the rcvEqualizer field and sends clicks
 * on R.id.layout to onLayout through a debouncing listener. unbind() clears the field and the
 * listener, and a second call throws.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomRecyclerView;

public class DialogTipEqualizer_ViewBinding implements Unbinder {
  private DialogTipEqualizer target;

  private View layoutView;

  @UiThread
  public DialogTipEqualizer_ViewBinding(DialogTipEqualizer target) {
    // Uses the dialog window's decor view as the search root, so views from the
    // dialog_equalizer_spiner content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogTipEqualizer_ViewBinding(final DialogTipEqualizer target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the view is missing or is not a CustomRecyclerView, rather than
    // leaving the field null.
    target.rcvEqualizer = Utils.findRequiredViewAsType(source, R.id.rcv_equalizer, "field 'rcvEqualizer'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout, "method 'onLayout'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first, so a repeated unbind throws while this call
    // can still null the target's views.
    DialogTipEqualizer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEqualizer = null;

    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
