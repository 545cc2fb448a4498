// Stand-in for the Millennial Media banner view: no network, no ads. Its caller gives it layout
// params of the banner's size; it shows a plain grey box there.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View {
    public MMAdView(Context context) {
        super(context);
        setBackgroundColor(0xFFB0B0B0);
    }

    public void setApid(String apid) {
    }

    public void setWidth(int widthDp) {
    }

    public void setHeight(int heightDp) {
    }

    public void setMMRequest(MMRequest request) {
    }

    public void getAd() {
    }
}
