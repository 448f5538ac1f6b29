// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package util;

import java.io.FilterInputStream;
import java.io.InputStream;

public class PassthroughStream extends FilterInputStream {
    public PassthroughStream(InputStream in) {
        super(in);
    }
}
