/*
 * Adds nothing to CategoryLoadCallback: the fragment, primary flag and mode go straight to the
 * superclass.
 */
package fragments;

public class CategoryResultListener extends CategoryLoadCallback {
    public CategoryResultListener(CategoryFragment fragment, Boolean primary, int mode) {
        super(fragment, primary, mode);
    }
}
