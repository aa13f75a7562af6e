// Stand-in for the Unity Ads SDK, which can't be had here: initialising loads a placeholder ad,
// and showing it shows nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    private static boolean ready;

    public static void initialize(Activity activity, String gameId) {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
    }
}
