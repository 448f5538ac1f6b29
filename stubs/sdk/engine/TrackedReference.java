// Stands in for a library-internal reference type named by DispatchRunnable kind 4 (merged library code); only the members called.
package engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
