/*
 * Binds a DraggableGridAdapter.MyViewHolder by building a DraggableGridViewHolderUnbinder, which
 * resolves the holder's three views and is returned so the binding can be undone.
 */
package com.garbera.polymer.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DraggableGridAdapter$MyViewHolder_ViewBinder implements ViewBinder<DraggableGridAdapter.MyViewHolder> {
  @Override public Unbinder bind(Finder finder, DraggableGridAdapter.MyViewHolder target,
      Object source) {
    return new DraggableGridViewHolderUnbinder<>(target, finder, source);
  }
}
