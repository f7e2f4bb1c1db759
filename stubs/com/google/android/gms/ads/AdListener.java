// Stand-in for Google's ad SDK (no ad server can be reached here): only the members the app calls.
package com.google.android.gms.ads;

/** Callbacks of an ad; every one is empty until a subclass overrides it. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
