/*
 * Passes an offset and a column count unchanged to GridSpanLookup, so the caller chooses both.
 */
package fragments;

import app.ui.GridSpanLookup;

public class CustomSpanLookup extends GridSpanLookup {
    public CustomSpanLookup(int offset, int columns) {
        super(offset, columns);
    }
}
