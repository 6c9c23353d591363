// Stand-in for the room WebView SDK's WebViewClient (a browser engine that can't be had here):
// the page events that the stand-in WebView hands on.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
