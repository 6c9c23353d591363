/*
 * Binds MainFragment's tab strip, view pager and category icon to its fields by id, and clears
 * them on unbind.
 */
package com.garbera.polymer.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;
import com.garbera.polymer.ui.component.CategoryTabStrip;

public class MainFragmentBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or one of another type fails at bind time, with the field description in the
    // error.
    target.tabs = finder.findRequiredViewAsType(source, R.id.category_strip, "field 'tabs'", CategoryTabStrip.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    target.ic_category = finder.findRequiredViewAsType(source, R.id.icon_category, "field 'ic_category'", ImageView.class);
  }

  @Override
  public void unbind() {
    target.tabs = null;
    target.pager = null;
    target.ic_category = null;
    target = null;
  }
}
