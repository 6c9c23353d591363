/*
 * Gives ButterKnife a SelectCategoryFragmentBinding each time it binds a SelectCategoryFragment.
 */
package com.garbera.polymer.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCategoryFragment_ViewBinder implements ViewBinder<SelectCategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, SelectCategoryFragment target, Object source) {
    return new SelectCategoryFragmentBinding<>(target, finder, source);
  }
}
