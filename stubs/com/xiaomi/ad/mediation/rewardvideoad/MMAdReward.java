// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward a watched video earns. */
public class MMAdReward {
}
