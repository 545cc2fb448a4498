// Stand-in for the AppBrain SDK: no network, no ads. Interstitials are never shown.
package com.appbrain;

import android.content.Context;

public final class AppBrain {
    private static final Ads ADS = new Ads();

    /**
     * Empty here; the real AppBrain.init sets up the SDK for the app.
     */
    public static void init(Context context) {
    }

    public static Ads getAds() {
        return ADS;
    }

    public static final class Ads {
        /** Shows no interstitial; false says so. */
        public boolean maybeShowInterstitial(Context context) {
            return false;
        }

        /** Shows no interstitial; false says so. */
        public boolean showInterstitial(Context context) {
            return false;
        }
    }
}
