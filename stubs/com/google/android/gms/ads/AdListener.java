// Stand-in for the mobile-ads SDK's ad listener (an ad service, not rebuilt). This stand-in
// never loads an ad, so onAdLoaded is never called by it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
