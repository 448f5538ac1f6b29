// Stands in for a library-internal analytics type named by DispatchRunnable kind 9 (merged library code); only the members called.
package analytics;

public abstract class SessionManager {
    public Object app;
    public Engagement engagement;

    public abstract void checkOnWorker();

    public abstract static class Engagement {
        public Object counter;

        public abstract void recordEngagement(long elapsed, boolean first, boolean second);
    }
}
