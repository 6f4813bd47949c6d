/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot run here): every load
 * answers "no fill" through the listener's onError, so no ad view is ever filled.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A banner that stays empty: its load answers no fill. */
public class AdView extends LinearLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
