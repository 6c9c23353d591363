// Stand-in for the room WebView SDK's WebView (a browser engine that can't be had here): the
// system android.webkit.WebView, so that layouts and casts to it hold.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the system WebView's page events on to the SDK's client.
     */
    public void setWebViewClient(final WebViewClient client) {
        // Only page start and finish reach the client here, unlike the SDK, which also forwards
        // shouldOverrideUrlLoading.
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }
}
