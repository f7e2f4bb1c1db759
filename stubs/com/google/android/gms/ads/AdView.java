// Stand-in for Google's ad SDK (no ad server can be reached here): a banner that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner ad view, inflated from a layout. No ad is served, so it shows nothing. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, where the real SDK requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
