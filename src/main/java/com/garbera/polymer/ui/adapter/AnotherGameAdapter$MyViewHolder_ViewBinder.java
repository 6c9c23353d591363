/*
 * Binds an AnotherGameAdapter.MyViewHolder by building an AnotherGameViewHolderUnbinder, which
 * looks up the game-name view and is returned so the binding can be undone.
 */
package com.garbera.polymer.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnotherGameAdapter$MyViewHolder_ViewBinder implements ViewBinder<AnotherGameAdapter.MyViewHolder> {
  @Override public Unbinder bind(Finder finder, AnotherGameAdapter.MyViewHolder target, Object source) {
    return new AnotherGameViewHolderUnbinder<>(target, finder, source);
  }
}
