// Stand-in for the Google Mobile Ads SDK (not served by the registry here); see README.
package com.google.android.gms.ads.rewarded;

/** The reward that a watched video earns. */
public class RewardItem {
}
