/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot run here): every load
 * answers "no fill" through the listener's onError, so no ad view is ever filled.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
