// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import pool.ByteArrayCache;

public final class BufferedImageStream extends BufferedInputStream {
    public BufferedImageStream(InputStream in, ByteArrayCache pool) {
        super(in);
    }

    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void release() {
    }
}
