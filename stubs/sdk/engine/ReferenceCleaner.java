// Stands in for a library-internal reference-cleaning type named by DispatchRunnable kind 4 (merged library code); only the members called.
package engine;

import java.lang.ref.ReferenceQueue;

public abstract class ReferenceCleaner {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public abstract void cleanup(TrackedReference reference);
}
