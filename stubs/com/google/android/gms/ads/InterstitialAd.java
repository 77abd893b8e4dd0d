// Stand-in for the mobile-ads SDK's interstitial (an ad service, not rebuilt): asked for an ad,
// it logs the request and loads none, so its listener never hears of a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + ": no ad loaded (stand-in)");
    }

    public void show() {
        Log.i("Ads", "interstitial " + adUnitId + ": nothing to show (stand-in)");
    }
}
