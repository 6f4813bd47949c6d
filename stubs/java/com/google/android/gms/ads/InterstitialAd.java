/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service that cannot run here); the app only
 * declares fields of this type.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
