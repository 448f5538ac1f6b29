// Stand-in for AppLovin MAX's MaxReward (no reward is ever earned, so no instance exists).
package com.applovin.mediation;

public interface MaxReward {
}
