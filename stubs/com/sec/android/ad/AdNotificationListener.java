// Stand-in for the AdHub listener interface; the stand-in view never calls it.
package com.sec.android.ad;

public interface AdNotificationListener {
    void onAdReceived(AdHubView adView);

    void onAdFailed(AdHubView adView, Exception e);
}
