package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/** The first offset cells of the grid span all columns; every other cell spans one. */
public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int offset;
    public final int columns;

    public GridSpanLookup(int offset, int columns) {
        this.offset = offset;
        this.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        return position < offset ? columns : 1;
    }
}
