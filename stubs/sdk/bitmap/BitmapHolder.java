// Stands in for a library-internal image-decoding type named by DataHolder kinds 1-3, 5 (merged library code); only the members called.
package bitmap;

import android.graphics.Bitmap;

import engine.LoadedResource;
import pool.BitmapCache;

public final class BitmapHolder implements LoadedResource {
    private final Bitmap bitmap;

    private BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BitmapHolder obtain(Bitmap bitmap, BitmapCache pool) {
        return bitmap == null ? null : new BitmapHolder(bitmap);
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
