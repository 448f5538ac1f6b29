// Stands in for a library-internal image-loader type named by DispatchRunnable kind 3 (merged library code); only the members called.
package com.bumptech.glide;

public abstract class r_2 {
    public Registry d;

    public interface Registry {
        void b(r_2 request);
    }
}
