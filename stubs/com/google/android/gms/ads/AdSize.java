// Stand-in for the mobile-ads SDK's ad size (an ad service, not rebuilt).
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
