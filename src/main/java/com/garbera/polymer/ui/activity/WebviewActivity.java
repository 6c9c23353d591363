/*
 * Opens the room-detail layout and loads a fixed room page into its web view, with zoom controls,
 * overview-mode layout, JavaScript, DOM storage and form-data saving turned on. The default chrome
 * client and view client keep link navigation inside this web view instead of handing it to
 * another app.
 */
package com.garbera.polymer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.polymer.R;

public class WebviewActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roomdetail);

        WebView webView= this.findViewById(R.id.wv_roomdetail);
        WebSettings webSettings=webView.getSettings();

        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://m.panda.tv/room.html?roomid=10025");


    }
}
