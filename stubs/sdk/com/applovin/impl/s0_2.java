// Stands in for a library-internal ad-SDK type named by NativeAdLoadedListener second constructor and a() (merged library code); only the members called.
package com.applovin.impl;

public interface s0_2 {
    interface a_2 {
    }
}
