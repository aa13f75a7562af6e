// Stand-in for the StartApp ad SDK's ad, which can't be had here: a placeholder.
package com.startapp.sdk.adsbase;

public class Ad {
}
