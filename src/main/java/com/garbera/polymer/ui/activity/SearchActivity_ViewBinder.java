/*
 * Gives ButterKnife a binder that builds a SearchActivityBinding for the target from the finder
 * and source and returns it as the Unbinder.
 */
package com.garbera.polymer.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivityBinding<>(target, finder, source);
  }
}
