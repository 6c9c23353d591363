/*
 * Binds SelectCategoryFragment's close and edit icons, the edit tip, both category grids and the
 * "more" section to their fields by id. unbind clears all six fields and then drops the target.
 */
package com.garbera.polymer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;

public class SelectCategoryFragmentBinding<T extends SelectCategoryFragment> implements Unbinder {
  protected T target;

  public SelectCategoryFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails at bind time, with the
    // quoted field description in the error message.
    target.iv_selcategory_close = finder.findRequiredViewAsType(source, R.id.iv_selcategory_close, "field 'iv_selcategory_close'", ImageView.class);
    target.iv_mygame_edit = finder.findRequiredViewAsType(source, R.id.iv_mygame_edit, "field 'iv_mygame_edit'", ImageView.class);
    target.tv_mygame_tip = finder.findRequiredViewAsType(source, R.id.tv_mygame_tip, "field 'tv_mygame_tip'", TextView.class);
    // The ids and field names keep the same "catogory" spelling that the fragment declares.
    target.rv_my_catogory = finder.findRequiredViewAsType(source, R.id.rv_my_catogory, "field 'rv_my_catogory'", RecyclerView.class);
    target.ll_more_category = finder.findRequiredViewAsType(source, R.id.ll_more_category, "field 'll_more_category'", LinearLayout.class);
    target.rv_more_catogory = finder.findRequiredViewAsType(source, R.id.rv_more_catogory, "field 'rv_more_catogory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing the fields through target must come before target itself is set to null.
    target.iv_selcategory_close = null;
    target.iv_mygame_edit = null;
    target.tv_mygame_tip = null;
    target.rv_my_catogory = null;
    target.ll_more_category = null;
    target.rv_more_catogory = null;
    target = null;
  }
}
