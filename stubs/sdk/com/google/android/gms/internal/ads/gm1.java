// Stands in for a library-internal outline that the merged code calls to inflate a layout.
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class gm1 {
    private gm1() {
    }

    public static View b(ViewGroup contextOf, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(contextOf.getContext()).inflate(layoutId, parent, attachToRoot);
    }
}
