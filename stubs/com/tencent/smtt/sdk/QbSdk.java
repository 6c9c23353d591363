// Stand-in for the room WebView SDK's QbSdk (a browser engine that can't be had here): the
// stand-in WebView downloads nothing, so the switch has nothing to allow.
package com.tencent.smtt.sdk;

public class QbSdk {

    public static void allowThirdPartyAppDownload(boolean allow) {
    }
}
