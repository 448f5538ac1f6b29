// Stands in for a library-internal analytics type named by DispatchRunnable kind 9 (merged library code); only the members called.
package analytics;

public abstract class LogWriter {
    public Channel verbose;

    public interface Channel {
        void log(String message);
    }
}
