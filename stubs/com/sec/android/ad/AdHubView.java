// Stand-in for the AdHub banner view, inflated from a layout: no network, no ads. It takes the
// size of its AdSize and shows a plain grey box where the banner would be.
package com.sec.android.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sec.android.ad.info.AdSize;

public class AdHubView extends View {
    private AdSize adSize = AdSize.BANNER_320x50;

    public AdHubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFB0B0B0);
    }

    public void init(Context context, String inventoryId, AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void startAd() {
    }

    public void setListener(AdNotificationListener listener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
