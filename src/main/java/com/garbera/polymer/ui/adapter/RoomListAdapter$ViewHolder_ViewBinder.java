/*
 * Binds a RoomListAdapter.ViewHolder through a RoomListViewHolderUnbinder, which looks up the
 * row's six views and is returned so the binding can be undone.
 */
package com.garbera.polymer.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomListAdapter$ViewHolder_ViewBinder implements ViewBinder<RoomListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, RoomListAdapter.ViewHolder target, Object source) {
    return new RoomListViewHolderUnbinder<>(target, finder, source);
  }
}
