// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import bitmap.BufferedImageStream;
import pool.ByteArrayCache;
import util.PassthroughStream;

public final class n_2 {
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    public final Object b;
    private final ParcelFileDescriptor descriptor;

    public n_2(ParcelFileDescriptor descriptor) {
        this.b = null;
        this.descriptor = descriptor;
    }

    public n_2(PassthroughStream in, ByteArrayCache pool) {
        BufferedImageStream stream = new BufferedImageStream(in, pool);
        stream.mark(MARK_LIMIT);
        this.b = stream;
        this.descriptor = null;
    }

    public ParcelFileDescriptor a() {
        return descriptor;
    }
}
