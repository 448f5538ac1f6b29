// Stands in for a library-internal analytics type named by DispatchRunnable kind 9 (merged library code); only the members called.
package analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(long timestamp, Bundle params, String origin, String name);
}
