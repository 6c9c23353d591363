/*
 * Binds a SplashActivity by building a SplashActivityUnbinder, whose constructor does the view
 * lookup and which is returned so the binding can be undone later.
 */
package com.garbera.polymer.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivityUnbinder<>(target, finder, source);
  }
}
