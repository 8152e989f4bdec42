/*
 * ButterKnife binding for DialogGuide that finds btn_ads in the dialog window and sends its clicks
 * to ads() through a debouncing listener. unbind() detaches the listener and may run only once.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class DialogGuide_ViewBinding implements Unbinder {
  private DialogGuide target;

  private View adsView;

  @UiThread
  public DialogGuide_ViewBinding(DialogGuide target) {
    // The window's decor view is used as the root, so the lookup searches the whole dialog content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGuide_ViewBinding(final DialogGuide target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ads, "method 'ads'");
    adsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ads();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    adsView.setOnClickListener(null);
    adsView = null;
  }
}
