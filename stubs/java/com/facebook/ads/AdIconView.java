/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot run here): every load
 * answers "no fill" through the listener's onError, so no ad view is ever filled.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view usable in layouts. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
