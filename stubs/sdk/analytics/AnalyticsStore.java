// Stands in for a library-internal analytics type named by DispatchRunnable kind 9 (merged library code); only the members called.
package analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnalyticsStore {
    public final AtomicBoolean backgroundFlag = new AtomicBoolean();
}
