// Stands in for a library-internal analytics type named by DispatchRunnable kind 9 (merged library code); only the members called.
package analytics;

public abstract class BackgroundTransition {
    public LifecycleTracker tracker;
    public long timestamp;
    public long elapsed;
}
