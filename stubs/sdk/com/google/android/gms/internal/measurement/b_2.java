// Stands in for a library-internal copyable record named by DataHolder kind 8 (merged library code); only the members called.
package com.google.android.gms.internal.measurement;

public final class b_2 implements Cloneable {
    public final String name;
    public final long value;
    public final Object extra;

    public b_2(String name, long value, Object extra) {
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public b_2 clone() {
        return new b_2(name, value, extra);
    }
}
