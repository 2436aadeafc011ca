// Stand-in for the AdMob mediation adapter class (com.google.ads.mediation.admob); the app only uses it as
// the key of an AdRequest's network-extras bundle.
package com.google.ads.mediation.admob;

/**
 * Has no members, unlike the SDK's mediation adapter class.
 */
public final class AdMobAdapter {
}
