/*
 * Span sizes for a grid of three columns.
 */
package com.galnolor;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The free-apps strip (position 0) and the WhatsApp button (position 1) span all three columns;
 * every app card takes one.
 */
class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainActivity activity;

    GridSpanSizeLookup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with four apps, positions 0 and 1 each fill a row, positions 2 to 4 fill the
        // next, and position 5 starts another.
        return position < 2 ? 3 : 1;
    }
}
