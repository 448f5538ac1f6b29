/*
 * Pairs a drawer row's title with its icon drawable; DrawerAdapter puts them into the row's text
 * and image views.
 */
package drawer;

import android.graphics.drawable.Drawable;

/** One row of the navigation drawer. */
public class DrawerItem {
    public String title;
    public Drawable icon;

    public DrawerItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
