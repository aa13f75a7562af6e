// Stand-in for the AppLovin ad SDK's ad sizes, which can't be had here.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
