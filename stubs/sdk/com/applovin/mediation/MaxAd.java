// Stand-in for AppLovin MAX's MaxAd (no ad ever loads, so no instance exists).
package com.applovin.mediation;

public interface MaxAd {
}
