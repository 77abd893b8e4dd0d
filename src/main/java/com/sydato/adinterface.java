package com.sydato;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Puts the ads of keyinfo's ad unit ids on an activity: a banner at the bottom of its screen, and
 * an interstitial shown once it has loaded.
 */
public class adinterface {

	public void setinterface_admobBanner(Activity activity) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(new keyinfo().getkidBanner());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		activity.addContentView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * A null interstitial is replaced by a new one for this activity.
	 */
	public void setinterface_admobCp(InterstitialAd interstitial, Activity activity) {
		final InterstitialAd ad = interstitial != null ? interstitial : new InterstitialAd(activity);
		ad.setAdUnitId(new keyinfo().getkidCp());
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
	}
}
