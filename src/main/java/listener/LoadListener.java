/*
 * Only onComplete must be implemented; onStart defaults to doing nothing, and success arrives as a
 * boxed Boolean.
 */
package listener;

/** Start and result of a load task. */
public interface LoadListener {
    default void onStart() {
    }

    void onComplete(Boolean success);
}
