// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package util;

import java.nio.ByteBuffer;

public final class Buffers {
    private Buffers() {
    }

    public static ByteBuffer rewind(ByteBuffer buffer) {
        return buffer.rewind();
    }
}
