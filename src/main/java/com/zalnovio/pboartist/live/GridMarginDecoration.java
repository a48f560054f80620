/*
 * Sets grid item spacing: every item gets a top and left gap of space pixels, the first column
 * gets no left gap, and items in the last row also get a bottom gap. It expects a
 * GridLayoutManager and an attached adapter.
 */
package com.zalnovio.pboartist.live;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridMarginDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridMarginDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 0;
        outRect.bottom = 0;
        outRect.left = space;
        outRect.top = space;

        // Converts to a 1-based position, so column starts satisfy position % spanCount == 1; with
        // 3 spans, positions 1, 4 and 7 lose the left gap, and NO_POSITION (-1) becomes 0.
        int position = parent.getChildAdapterPosition(view) + 1;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();

        if (position == 0 || (position % spanCount) == 1) {
            outRect.left = 0;
        }

        // Ceiling division: with 7 items and 3 spans there are 3 rows, position 7 falls in row 3,
        // so it gets the bottom gap.
        int rowCount = (itemCount % spanCount) == 0 ? (itemCount / spanCount) : (itemCount / spanCount + 1);
        int currentRow = (position % spanCount) == 0 ? (position / spanCount) : (position / spanCount + 1);

        if (currentRow == rowCount) {
            outRect.bottom = space;
        }
    }
}
