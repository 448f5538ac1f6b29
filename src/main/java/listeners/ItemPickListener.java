/*
 * Passes the whole list along with the picked position; the list is a raw type, so its elements
 * arrive as Object.
 */
package listeners;

import java.util.List;

public interface ItemPickListener {
    void onItemPicked(List list, int position);
}
