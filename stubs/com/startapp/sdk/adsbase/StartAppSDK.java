// Stand-in for the StartApp ad SDK, which can't be had here: no ads are served or shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
