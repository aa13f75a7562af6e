// Stand-in for the AppLovin ad SDK, which can't be had here: each load answers the listener with
// a placeholder ad, and nothing is shown.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public AdService getAdService() {
        return new AdService();
    }

    public static class AdService {
        public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
            listener.adReceived(new AppLovinAd());
        }
    }
}
