/*
 * Binds the three child views a PolymerRecycleView needs (the pull-to-refresh frame, the list and
 * the load-more progress bar) to its fields. The constructor looks each one up by id in the
 * source, and unbind clears them again.
 */
package com.garbera.polymer.ui.component;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PolymerRecycleViewBinding<T extends PolymerRecycleView> implements Unbinder {
  protected T target;

  public PolymerRecycleViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here at bind time,
    // and the quoted field description goes into the error message.
    target.rotate_header_recycler_view_frame = finder.findRequiredViewAsType(source, R.id.rotate_header_recycler_view_frame, "field 'rotate_header_recycler_view_frame'", PtrClassicFrameLayout.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.pb_loadmore = finder.findRequiredViewAsType(source, R.id.pb_loadmore, "field 'pb_loadmore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The fields are cleared before target is dropped, because they are reached through that
    // reference.
    target.rotate_header_recycler_view_frame = null;
    target.rv_list = null;
    target.pb_loadmore = null;
    target = null;
  }
}
