// A plain stand-in for the Google Mobile Ads SDK: the ad events the app listens to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
