/*
 * Hands ButterKnife a MainFragmentBinding for each MainFragment it binds.
 */
package com.garbera.polymer.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragmentBinding<>(target, finder, source);
  }
}
