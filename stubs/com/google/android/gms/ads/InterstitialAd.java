// Stand-in for the ads SDK's interstitial ad, which no registry here serves: an empty class, so that
// MyFragmentPagerAdapter's unused field compiles. It shows no ad.
package com.google.android.gms.ads;

/**
 * Empty here; the SDK class takes a Context and loads and shows ads.
 */
public class InterstitialAd {
}
