// Stand-in for the AppLovin ad SDK's load listener, which can't be had here.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
