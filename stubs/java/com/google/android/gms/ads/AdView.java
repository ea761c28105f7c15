/*
 * Stand-in for the ad service's banner view (the ad SDK is not served here): an empty view that the
 * layouts hold. It shows no ad: loadAd tells the listener that no ad was had.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The ad service's code for a request that was answered with no ad. */
    private static final int NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NO_FILL);
        }
    }
}
