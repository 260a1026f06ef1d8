// Stand-in for StartApp's full-screen ads (an ad service, not rebuilt here): an ad is a Toast reading "Ad".
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.Toast;

public class StartAppAd {
    /**
     * Does nothing here, whereas StartApp's call turns off its splash ad.
     */
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
