package fragments;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import model.CategoryItem;
import widgets.DropdownSpinner;

import ads.AppConfig;

/**
 * One click listener for two targets chosen by kind: 0 means target is a CategoryFragment, any
 * other value a DropdownSpinner.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(final Object ref, final int kind) {
        this.kind = kind;
        target = ref;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view,
                            int position, final long id) {
        switch (kind) {
            case 0: {
                final CategoryFragment self = (CategoryFragment) target;
                // position indexes AppConfig.currentCategories, which CategoryFragment sets to the
                // photo or motion list in onCreateView.
                self.category = (CategoryItem) AppConfig.currentCategories.get(position);
                AppConfig.selectedCategoryId = self.category.id;
                Log.e("cat_id", "" + AppConfig.selectedCategoryId);
                self.helper.openList(position, "cats", true,
                        true, AppConfig.adInterval);
            }
            break;
            default: {
                final DropdownSpinner self = (DropdownSpinner) target;
                final Object item;
                // A negative position falls back to the popup's current selection.
                if (position < 0) {
                    item = self.popup.getSelectedItem();
                } else {
                    item = self.getAdapter().getItem(position);
                }
                DropdownSpinner.setSelectionValue(self, item);
                AdapterView.OnItemClickListener userListener = self.getOnItemClickListener();
                if (userListener != null) {
                    View v = view;
                    int pos = position;
                    long ident = id;
                    // Without a row view or a valid position, the view, position and id passed on
                    // all come from the popup's selection.
                    if (v == null || position < 0) {
                        v = self.popup.getSelectedView();
                        pos = self.popup.getSelectedItemPosition();
                        ident = self.popup.getSelectedItemId();
                    }
                    userListener.onItemClick(self.popup.getListView(), v, pos, ident);
                }
                // Dismissed after every click, whether or not a listener is set.
                self.popup.dismiss();
            }
            break;
        }
    }
}
