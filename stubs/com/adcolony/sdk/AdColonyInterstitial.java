// Stand-in for AdColony's interstitial, which can't be had here: a placeholder that never expires.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public boolean isExpired() {
        return false;
    }
}
