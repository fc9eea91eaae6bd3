/*
 * Places every child by index. The HUD sits in a band whose height follows the moves label and
 * value, and a square grid of tile and bulb pairs sits below it. The child order must match the
 * indexes used here, because nothing checks it.
 */
package layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.DensityUtil;

/**
 * Portrait twin of app.layout.GridLayoutView, with the same children: with n = rows*columns,
 * 0..n-1 are the tiles, n..2n-1 the bulbs over them, then the nine HUD views (top background,
 * logo, moves label, time label, moves, timer, grid background, seconds label, sound button).
 * The HUD is a band along the top and the square cells fill the space below it.
 */
public class PortraitGridLayoutView extends ViewGroup {
    int columns;
    int rows;

    public PortraitGridLayoutView(Context context, int rows, int columns) {
        super(context);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = rows * columns;
        // A 10 dp gap, for example 30 px at density 3.0.
        int pad = (int) DensityUtil.scaleForDensity(10, getContext());
        // Child 2n (the top background) and child 2n+6 (the grid background) are placed further
        // down.
        View logo = getChildAt(2 * n + 1), moveText = getChildAt(2 * n + 2), timeText = getChildAt(2 * n + 3);
        View moves = getChildAt(2 * n + 4), timer = getChildAt(2 * n + 5), sec = getChildAt(2 * n + 7);
        View sound = getChildAt(2 * n + 8);
        // HUD: four equal slots across the band (logo; moves label over moves; time label over
        // timer and seconds label; sound button). Images scale to fit their slot.
        int slot = (getMeasuredWidth() - 5 * pad) / 4;
        int label = moveText.getMeasuredHeight(), inner = label + moves.getMeasuredHeight();
        // The band is the label-plus-value height with a gap above and below, and the logo and
        // sound button are as tall as that stack.
        int band = inner + 2 * pad;
        int x = pad;
        logo.layout(x, pad, x + slot, pad + inner);
        x += slot + pad;
        moveText.layout(x, pad, x + slot, pad + label);
        moves.layout(x, pad + label, x + slot, pad + inner);
        x += slot + pad;
        timeText.layout(x, pad, x + slot, pad + label);
        // The timer takes the left two thirds of its slot and the seconds label the rest; with a
        // 232 px slot that is 154 px and 78 px.
        timer.layout(x, pad + label, x + slot * 2 / 3, pad + inner);
        sec.layout(x + slot * 2 / 3, pad + label, x + slot, pad + inner);
        x += slot + pad;
        sound.layout(x, pad, x + slot, pad + inner);
        // Index 2n comes before the HUD views in child order, so it is drawn behind them.
        getChildAt(2 * n).layout(0, 0, getMeasuredWidth(), band);
        // square cells below the band, centred across
        int size = Math.min(getMeasuredWidth() / columns, (getMeasuredHeight() - band) / rows);
        // Centres the grid across the width; with 177 px cells, 6 columns take 1062 px, leaving 9
        // px on each side.
        int left = (getMeasuredWidth() - size * columns) / 2;
        for (int i = 0; i < n; i++) {
            // Row-major order: with 6 columns, i = 7 is column 1 of row 1.
            int cl = left + (i % columns) * size, ct = band + (i / columns) * size;
            getChildAt(i).layout(cl, ct, cl + size, ct + size);
            // The bulb is given exactly the same box as its tile.
            getChildAt(n + i).layout(cl, ct, cl + size, ct + size);
        }
        // The grid background covers exactly the area of the cells.
        getChildAt(2 * n + 6).layout(left, band, left + size * columns, band + size * rows);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured against the full specs; onLayout later reads the label and value
        // heights from this step.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as they are, so it expects the parent to give a definite size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
}
