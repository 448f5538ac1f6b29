/*
 * Routes LoadListener's onComplete to onResult, so an implementer writes only onResult and still
 * receives load results.
 */
package listeners;

import listener.LoadListener;

public interface ResultListener extends LoadListener {
    void onResult(Boolean success);

    @Override
    default void onComplete(Boolean success) {
        onResult(success);
    }
}
