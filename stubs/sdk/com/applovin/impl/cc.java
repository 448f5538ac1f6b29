// Stands in for a library-internal ad-SDK type named by NativeAdLoadedListener second constructor and a() (merged library code); only the members called.
package com.applovin.impl;

public interface cc {
    interface a_2 {
        void a(Object result);
    }
}
