/*
 * Gives ButterKnife a RoomListFragmentBinding for each RoomListFragment it binds.
 */
package com.garbera.polymer.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomListFragment_ViewBinder implements ViewBinder<RoomListFragment> {
  @Override
  public Unbinder bind(Finder finder, RoomListFragment target, Object source) {
    return new RoomListFragmentBinding<>(target, finder, source);
  }
}
