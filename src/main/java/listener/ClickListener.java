/*
 * Implementers must handle onSuggestItemClick with the picked position; onStart does nothing
 * unless overridden.
 */
package listener;

public interface ClickListener {
    void onSuggestItemClick(int position);

    default void onStart() {
    }
}
