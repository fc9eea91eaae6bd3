/*
 * Lays out children in rows of three equal-width cells, measures each row to its tallest child,
 * and stacks the rows from the top. Only the first 3*viewCount children are used. viewCount must
 * not exceed a third of the child count, or getChildAt returns null and measuring fails.
 */
package com.renlazo.lightbulb.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The score list, declared in XML. Its children come in threes, one row per score: icon, name and
 * score, each in a third of the width, the row as tall as its tallest view. setViewCount gives the
 * number of rows.
 */
public class HighScoreViewGroup extends ViewGroup {
	private int viewCount;

	public HighScoreViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
		// requestLayout runs measure and layout again with the new row count.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Each child gets exactly a third of the width, and any remainder is left empty; 1000 px
		// gives 333 px cells.
		int cellWidth = MeasureSpec.makeMeasureSpec(width / 3, MeasureSpec.EXACTLY);
		int height = 0;
		for (int row = 0; row < viewCount; row++) {
			for (int i = row * 3; i < row * 3 + 3; i++) {
				// Height is unconstrained, so each child reports its natural height, which
				// rowHeight then reads.
				getChildAt(i).measure(cellWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			height += rowHeight(row);
		}
		// resolveSize caps the summed height at an AT_MOST limit or uses an EXACTLY size as it is.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child positions are relative to this view, so l and r matter only for the width.
		int cellWidth = (r - l) / 3;
		int top = 0;
		for (int row = 0; row < viewCount; row++) {
			int height = rowHeight(row);
			for (int column = 0; column < 3; column++) {
				// Every cell in a row gets the full row height, including children shorter than
				// the tallest.
				getChildAt(row * 3 + column).layout(column * cellWidth, top, (column + 1) * cellWidth, top + height);
			}
			top += height;
		}
	}

	/**
	 * Relies on the children having been measured in onMeasure first.
	 */
	private int rowHeight(int row) {
		int height = 0;
		for (int i = row * 3; i < row * 3 + 3; i++) {
			height = Math.max(height, getChildAt(i).getMeasuredHeight());
		}
		return height;
	}
}
