// Stand-in for the AppNexus banner view: no network, no ads. It takes the size given to
// setAdSize (dp) and shows a plain grey box where the banner would be.
package com.appnexus.opensdk;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
    private int widthDp = 320, heightDp = 50;

    public BannerAdView(Context context) {
        super(context);
        setBackgroundColor(0xFFB0B0B0);
    }

    public void setPlacementID(String placementId) {
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
    }

    public void setOpensNativeBrowser(boolean opensNativeBrowser) {
    }

    public void setAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        requestLayout();
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (widthDp * density), (int) (heightDp * density));
    }
}
