// Stand-in for the AppLovin ad SDK's ad, which can't be had here: a placeholder.
package com.applovin.sdk;

public class AppLovinAd {
}
