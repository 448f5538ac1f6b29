// Stands in for a library-internal date-picker type named by ClickActionListener kind 3 (merged library code); only the members called.
package com.google.android.material.datepicker;

public abstract class p_2 {
    public static int A;

    public abstract void d();
}
