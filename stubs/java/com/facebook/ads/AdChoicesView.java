/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot run here): every load
 * answers "no fill" through the listener's onError, so no ad view is ever filled.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
