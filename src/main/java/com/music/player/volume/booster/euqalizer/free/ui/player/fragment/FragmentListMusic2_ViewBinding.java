/*
 * Wires FragmentListMusic2's views to an inflated layout: the constructor looks each view up by
 * id, stores it in the fragment's fields and routes clicks on the sort row to sort(). unbind
 * reverses this by clearing the fields and the click listener, and it may run only once per
 * binder.
 */
package com.music.player.volume.booster.euqalizer.free.ui.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.player.volume.booster.euqalizer.free.R;

public class FragmentListMusic2_ViewBinding implements Unbinder {
  private FragmentListMusic2 target;

  private View loSortView;

  @UiThread
  public FragmentListMusic2_ViewBinding(final FragmentListMusic2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.lvSong = Utils.findRequiredViewAsType(source, R.id.cRecyclerView, "field 'lvSong'", RecyclerView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loSort, "field 'loSort' and method 'sort'");
    target.loSort = view;
    loSortView = view;
    // Clicks reach sort through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListMusic2 target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSong = null;
    target.tvPosition = null;
    target.loSort = null;
    target.tvSort = null;

    loSortView.setOnClickListener(null);
    loSortView = null;
  }
}
