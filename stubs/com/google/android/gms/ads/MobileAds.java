// Stand-in for the ads SDK, which no registry here serves: it shows no ads and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing, unlike the real SDK's initialize.
     */
    public static void initialize(Context context, String applicationId) {
        // Nothing to set up: the stand-in serves no ads.
    }
}
