/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that cannot run here): every load
 * answers "no fill" through the listener's onError, so no ad view is ever filled.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
