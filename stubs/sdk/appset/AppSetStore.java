// Stands in for a library-internal app-set-id type named by DispatchRunnable kind 5 (merged library code); only the members called.
package appset;

import android.content.Context;

public abstract class AppSetStore {
    public Context context;
}
