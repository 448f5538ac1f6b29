/*
 * Item-click listener shared by two callers, chosen by kind: 0 treats the target as a
 * CategoryFragment, any other value as a DropdownSpinner. The category path stores the tapped
 * category and asks the fragment's AdManager to open its list. The spinner path sets the chosen
 * value, forwards the click to the spinner's own listener and closes the popup.
 */
package fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import model.CategoryItem;
import widgets.DropdownSpinner;

import ads.AppConfig;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view,
                            int position, final long id) {
        switch (kind) {
            case 0: {
                final CategoryFragment fragment = (CategoryFragment) target;
                // The position indexes AppConfig.currentCategories, which must be the same list
                // the category adapter shows.
                fragment.category = (CategoryItem) AppConfig.currentCategories.get(position);
                AppConfig.selectedCategoryId = fragment.category.id;
                Log.e("cat_id", "" + AppConfig.selectedCategoryId);
                // The list is opened through the ad helper with AppConfig.adInterval passed as its
                // last argument.
                fragment.helper.openList(position, "cats", true,
                        true, AppConfig.adInterval);
            }
            break;
            default: {
                final DropdownSpinner spinner = (DropdownSpinner) target;
                final Object item;
                // A negative position falls back to the popup's current selection instead of
                // indexing the adapter.
                if (position < 0) {
                    item = spinner.popup.getSelectedItem();
                } else {
                    item = spinner.getAdapter().getItem(position);
                }
                DropdownSpinner.setSelectionValue(spinner, item);
                AdapterView.OnItemClickListener userListener = spinner.getOnItemClickListener();
                if (userListener != null) {
                    View clickedView = view;
                    int clickedPosition = position;
                    long clickedId = id;
                    // When there is no clicked view or the position is negative, the view,
                    // position and id all come from the popup's selection so the forwarded click
                    // stays consistent.
                    if (clickedView == null || position < 0) {
                        clickedView = spinner.popup.getSelectedView();
                        clickedPosition = spinner.popup.getSelectedItemPosition();
                        clickedId = spinner.popup.getSelectedItemId();
                    }
                    userListener.onItemClick(spinner.popup.getListView(), clickedView, clickedPosition, clickedId);
                }
                // The popup closes after every click, whether or not a listener was set.
                spinner.popup.dismiss();
            }
            break;
        }
    }
}
