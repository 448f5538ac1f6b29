/*
 * Holds its three values as given, in final fields; primary is a boxed Boolean, so it can be null
 * as well as true or false.
 */
package fragments;

import listener.CategoryListener;

/**
 * CategoryLoadTask's target: the fragment to fill, whether the list is the primary (photo) one,
 * and mode 0 for the first attempt or 1 for the retry.
 */
public class CategoryLoadCallback implements CategoryListener {
    public final CategoryFragment fragment;
    public final Boolean primary;
    public final int mode;

    public CategoryLoadCallback(CategoryFragment fragment, Boolean primary, int mode) {
        this.fragment = fragment;
        this.primary = primary;
        this.mode = mode;
    }
}
