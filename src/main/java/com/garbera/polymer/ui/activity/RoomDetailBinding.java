/*
 * Looks up the web view and loading bar of the room-detail layout and assigns them to a
 * RoomDetailActvity when constructed. unbind clears both fields and then its own target reference,
 * so it must follow construction and run only once.
 */
package com.garbera.polymer.ui.activity;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garbera.polymer.R;
import com.tencent.smtt.sdk.WebView;

public class RoomDetailBinding<T extends RoomDetailActvity> implements Unbinder {
  protected T target;

  public RoomDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.wv_roomdetail, "field 'webView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    target.webView = null;
    target.progressBar = null;
    target = null;
  }
}
