// Stand-in for the ad SDK's reward of a watched reward ad.
package com.huawei.hms.ads.reward;

public class Reward {
}
