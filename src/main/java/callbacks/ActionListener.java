package callbacks;

/**
 * Outcome of an ad step. Callers call onComplete; implementers override one link of the chain
 * onComplete, onAction, handleAction.
 */
public interface ActionListener {
    default void onStart() {
    }

    default void onComplete(int index, String key) {
        onAction(index, key);
    }

    default void onAction(int index, String key) {
        handleAction(index, key);
    }

    default void handleAction(int index, String key) {
    }
}
