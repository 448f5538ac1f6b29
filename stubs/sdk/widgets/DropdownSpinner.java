// Stands in for a library-internal drop-down text field named by ItemClickHandler's non-zero kind (merged library code); only the members called.
package widgets;

import android.content.Context;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class DropdownSpinner extends AppCompatAutoCompleteTextView {
    public final ListPopupWindow popup;

    public DropdownSpinner(Context context) {
        super(context);
        popup = new ListPopupWindow(context);
    }

    public static void setSelectionValue(DropdownSpinner spinner, Object item) {
        spinner.setText(spinner.convertSelectionToString(item), false);
    }
}
