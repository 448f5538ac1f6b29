// Stands in for a library-internal ad-SDK type named by NativeAdLoadedListener second constructor and a() (merged library code); only the members called.
package com.applovin.impl;

public final class r0_2 {
    private r0_2() {
    }

    public static void H(s0_2.a_2 owner, int index, nh.f_2 first, nh.f_2 second, s0_2 result) {
    }
}
