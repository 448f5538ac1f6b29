// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package pool;

public interface BitmapCache {
}
