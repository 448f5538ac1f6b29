// Stands in for a library-internal analytics type named by DispatchRunnable kind 9 (merged library code); only the members called.
package analytics;

import java.util.Objects;

public abstract class AnalyticsApp {
    public LogWriter logWriter;
    public AnalyticsStore store;
    public Settings settings;
    public EventLogger eventLogger;

    public static void checkLogWriter(LogWriter logWriter) {
        Objects.requireNonNull(logWriter);
    }

    public static void checkStore(AnalyticsStore store) {
        Objects.requireNonNull(store);
    }

    public static void checkEventLogger(EventLogger eventLogger) {
        Objects.requireNonNull(eventLogger);
    }

    public interface Settings {
        boolean isSuppressed();
    }
}
