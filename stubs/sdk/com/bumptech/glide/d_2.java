// Stands in for a library-internal precondition helper named by DataHolder kinds 2-3 (merged library code); only the members called.
package com.bumptech.glide;

import java.util.Objects;

public final class d_2 {
    private d_2() {
    }

    public static void k(Object value) {
        Objects.requireNonNull(value);
    }
}
