// Stands in for a library-internal consent type named by merged library code (DispatchRunnable kinds 6-7, DataHolder.get()); only the members called.
package consent;

import com.google.android.ump.FormError;

public final class ConsentError {
    private final int code;
    private final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
