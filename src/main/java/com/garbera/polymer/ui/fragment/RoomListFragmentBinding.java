/*
 * Binds RoomListFragment's list component and its no-data layout to their fields by id, and clears
 * both on unbind.
 */
package com.garbera.polymer.ui.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;
import com.garbera.polymer.ui.component.PolymerRecycleView;

public class RoomListFragmentBinding<T extends RoomListFragment> implements Unbinder {
  protected T target;

  public RoomListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing prv_list or ll_nodata stops binding with an error that names the
    // field.
    target.prv_list = finder.findRequiredViewAsType(source, R.id.prv_list, "field 'prv_list'", PolymerRecycleView.class);
    target.ll_nodata = finder.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    target.prv_list = null;
    target.ll_nodata = null;
    target = null;
  }
}
