/*
 * Assigns the splash image view to SplashActivity.iv_splash when constructed, and in unbind nulls
 * that field and then its own target, so unbind must run after construction and only once.
 */
package com.garbera.polymer.ui.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;

public class SplashActivityUnbinder<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_splash = finder.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
  }

  @Override
  public void unbind() {
    target.iv_splash = null;
    target = null;
  }
}
