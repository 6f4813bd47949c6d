/*
 * Stand-in for the StartApp ad SDK (an ad service that cannot run here): showAd shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
