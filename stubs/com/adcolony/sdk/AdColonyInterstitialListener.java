// Stand-in for AdColony's interstitial listener, which can't be had here.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial interstitial);
}
