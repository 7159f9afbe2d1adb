/*
 * Starts loading an interstitial as soon as it is built, and requests the next one after each
 * show. showAd does nothing while no ad has finished loading, so calls made then are dropped.
 */
package com.norlarex.sahihbukharibangla.c;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loaded; showing it loads the next.
 */
public class InterstitialAdManager {
    private final InterstitialAd interstitialAd;

    public InterstitialAdManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Reloads right after showing, so the next showAd can find an ad ready.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
