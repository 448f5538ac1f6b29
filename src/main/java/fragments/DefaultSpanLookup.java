/*
 * Reads both AppConfig values when constructed, so later changes to them don't reach a lookup that
 * already exists.
 */
package fragments;

import ads.AppConfig;
import app.ui.GridSpanLookup;

/** The photo grid's lookup: photoSpanOffset over gridColumns. */
public class DefaultSpanLookup extends GridSpanLookup {
    public DefaultSpanLookup() {
        super(AppConfig.photoSpanOffset, AppConfig.gridColumns);
    }
}
