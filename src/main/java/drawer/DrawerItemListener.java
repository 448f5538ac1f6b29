/*
 * Each default method forwards to the next, from onItemClick to onNavigationDrawerItemSelected to
 * onDrawerItemSelected, which does nothing. A call at any link therefore reaches the first
 * override below it.
 */
package drawer;

/**
 * A drawer item was picked. The adapter calls onItemClick, the fragment calls
 * onNavigationDrawerItemSelected on its host; each implementer overrides one link.
 */
public interface DrawerItemListener {
    default void onItemClick(int position) {
        onNavigationDrawerItemSelected(position);
    }

    default void onNavigationDrawerItemSelected(int position) {
        onDrawerItemSelected(position);
    }

    default void onDrawerItemSelected(int position) {
    }
}
