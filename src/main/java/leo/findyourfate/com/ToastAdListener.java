package leo.findyourfate.com;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Every callback here is empty, so ad events never change the host screen.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * The context is kept for the listener's lifetime, so an Activity passed in stays referenced
     * as long as this listener does.
     */
    public ToastAdListener(Context context) {
        this.mContext = context;
    }


    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails
        switch (errorCode) {
            // Every error code lands here, so a failed ad load is ignored.
            default:
                break;
        }
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
    }

}
