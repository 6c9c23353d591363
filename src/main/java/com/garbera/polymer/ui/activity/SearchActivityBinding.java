/*
 * Looks up six views of the search screen by id and assigns them to the matching fields of a
 * SearchActivity when constructed. unbind nulls the same six fields and then the target, so any
 * later use of those views sees null. Construction and unbind must pair up, since unbind reaches
 * through target and a second call would find it already null.
 */
package com.garbera.polymer.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;
import com.garbera.polymer.ui.component.PolymerRecycleView;
import com.garbera.polymer.ui.component.SearchBar;

public class SearchActivityBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_nodata = finder.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_search_nodata_tip = finder.findRequiredViewAsType(source, R.id.tv_search_nodata_tip, "field 'tv_search_nodata_tip'", TextView.class);
    target.mSearchBar = finder.findRequiredViewAsType(source, R.id.searchbar, "field 'mSearchBar'", SearchBar.class);
    target.rv_history = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.prv_list = finder.findRequiredViewAsType(source, R.id.prv_list, "field 'prv_list'", PolymerRecycleView.class);
    target.ll_list = finder.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Fields are cleared before target itself, because target is needed to reach them.
    target.ll_nodata = null;
    target.tv_search_nodata_tip = null;
    target.mSearchBar = null;
    target.rv_history = null;
    target.prv_list = null;
    target.ll_list = null;
    target = null;
  }
}
