package com.landelor.leanlanguagenew.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.quiz.ModeLayoutListener;
import app.ui.ChoiceAdapter;

/**
 * Shows an adapter's tiles in rows of different lengths: each tile goes on the current row while
 * it fits the width, else on a new row. Callers reset it by clearing container and setting
 * position to 0 and currentRow to null before handing it the adapter again.
 */
public class StaggeredTextGridView extends ScrollView {
    public final LinearLayout container;
    /** Index of the next adapter item to lay out. */
    public int position = 0;
    /** The row being filled; null starts a new row. */
    public LinearLayout currentRow;
    public int rowWidth = 0;
    public ChoiceAdapter mAdapter;

    public StaggeredTextGridView(Context context) {
        this(context, null);
    }

    public StaggeredTextGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        addView(this.container, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lays the adapter's tiles from position on into rows. A tile's width is fixed after its first
     * layout (ModeLayoutListener kind 0), so it keeps its size when its text is cleared.
     */
    public void setmAdapter(ChoiceAdapter adapter) {
        this.mAdapter = adapter;
        // Before its first layout the grid has no width yet; it then counts on most of the screen
        // width, leaving room for the margins around it.
        int width = getWidth() > 0 ? getWidth() : (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        // Starts at position, so a later call with more items only appends the new tiles to the
        // last row.
        while (this.position < adapter.getCount()) {
            TextView tile = (TextView) adapter.getView(this.position, null, this.container);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fixed 7 px, not dp. It is counted in tileWidth, so the wrap test includes it.
            params.rightMargin = 7;
            tile.setLayoutParams(params);
            // Measured unconstrained to get the tile's natural width before it is in a row.
            tile.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int tileWidth = tile.getMeasuredWidth() + params.rightMargin;
            // rowWidth > 0 lets a tile wider than maxWidth take a row of its own. Example:
            // maxWidth 300 and tiles of 133, 133 and 43 px (plus 7 each) give rows of 280 and 50.
            if (this.currentRow == null || (this.rowWidth > 0 && this.rowWidth + tileWidth > maxWidth)) {
                this.currentRow = new LinearLayout(getContext());
                this.currentRow.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParams.bottomMargin = 7;
                this.container.addView(this.currentRow, rowParams);
                this.rowWidth = 0;
            }
            this.currentRow.addView(tile);
            this.rowWidth += tileWidth;
            // Added once the tile is in a row, so the listener fires on the tile's first layout
            // there.
            tile.getViewTreeObserver().addOnGlobalLayoutListener(new ModeLayoutListener(0, tile));
            this.position++;
        }
    }

    /** The tile of the adapter item at index, counted row by row. */
    public TextView getTextView(int index) {
        // Rows are walked in the order the tiles were added. An index past the last tile returns
        // null.
        for (int r = 0; r < this.container.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) this.container.getChildAt(r);
            if (index < row.getChildCount()) {
                return (TextView) row.getChildAt(index);
            }
            index -= row.getChildCount();
        }
        return null;
    }
}
