/*
 * Gives ButterKnife a binder that builds a RoomDetailBinding for the target from the finder and
 * source and returns it as the Unbinder.
 */
package com.garbera.polymer.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomDetailActvity_ViewBinder implements ViewBinder<RoomDetailActvity> {
  @Override
  public Unbinder bind(Finder finder, RoomDetailActvity target, Object source) {
    return new RoomDetailBinding<>(target, finder, source);
  }
}
