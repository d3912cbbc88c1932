// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here): the reward
// handed to the listener when a video has been watched.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
