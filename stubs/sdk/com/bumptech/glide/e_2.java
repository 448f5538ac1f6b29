// Stands in for a library-internal image-type helper named by DataHolder kinds 1-2 (merged library code); only the members called.
package com.bumptech.glide;

import com.bumptech.glide.load.ImageHeaderParser;

import decode.HeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ByteArrayCache;
import util.BufferInputStream;

public final class e_2 {
    private e_2() {
    }

    public static ImageHeaderParser.ImageType g(List parsers, ByteBuffer buffer) throws IOException {
        return h(null, new BufferInputStream(buffer), parsers);
    }

    // The first parser that knows the type wins; with none, the type is UNKNOWN.
    public static ImageHeaderParser.ImageType h(ByteArrayCache pool, InputStream in, List parsers) throws IOException {
        for (Object parser : parsers) {
            ImageHeaderParser.ImageType type = ((HeaderParser) parser).getType(in);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
