/*
 * A static helper that puts a listener on the banner and then requests an ad. The caller's
 * anchorFragmentToAd runs on every successful load, not just the first one.
 */
package com.norlarex.sahihbukharibangla.c;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner and tells the screen once it is there.
 */
public final class AdHelper {

    public interface AdLoadListener {
        void anchorFragmentToAd();
    }

    private AdHelper() {
    }

    public static void loadBannerAd(AdView adView, final AdLoadListener listener) {
        // The listener is set before loadAd, so an ad that finishes loading during that call still
        // reaches it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.anchorFragmentToAd();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
