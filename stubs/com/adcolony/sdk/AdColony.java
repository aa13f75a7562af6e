// Stand-in for the AdColony ad SDK, which can't be had here: a request answers the listener with a
// placeholder interstitial, and nothing is shown.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestFilled(new AdColonyInterstitial());
        return true;
    }
}
