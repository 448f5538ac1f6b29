// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package transcode;

import decode.DecodeOptions;
import engine.LoadedResource;

public interface ResourceConverter {
    LoadedResource transcode(LoadedResource toTranscode, DecodeOptions options);
}
