// Stand-in for the StartApp ad SDK, which can't be had here: shows nothing, and tells a display
// listener so with a placeholder ad.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static boolean onBackPressed(Activity activity) {
        return false;
    }

    public void loadAd() {
    }

    public boolean showAd() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
        return false;
    }

    public boolean show() {
        return false;
    }
}
