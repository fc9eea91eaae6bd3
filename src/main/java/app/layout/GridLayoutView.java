package app.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.DebugLog;
import app.util.DensityUtil;
import app.view.BulbView;

/**
 * With n = rows*columns, children 0..n-1 form the first grid and n..2n-1 the second. Children
 * 2n..2n+8 are the HUD views as StartGame adds them (top background, logo, moves label, time
 * label, moves, timer, grid background, seconds label, sound button), so at least 2n+9 children
 * are required. rows and columns must be positive.
 */
public class GridLayoutView extends ViewGroup{
    int columns;
    int rows;
    public GridLayoutView(Context context, int rows,int columns) {
        super(context);
        this.columns=columns;
        this.rows=rows;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This margin is used only to size the cells: the widths of children 2n+3 and 2n+5 plus a
        // scaled 20.
        int leftMargin=getChildAt(rows*columns*2+3).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+(int)DensityUtil.scaleForDensity(20,getContext());
        int topMargin=(int)DensityUtil.scaleForDensity(10,getContext());
        int viewSize = 0;
        // Square cells take the smaller of the per-column width and the per-row height. With width
        // 800, margin 200, 4 columns and height 330, 3 rows: 150 > 110, so the cell size is
        // (330-10)/3 = 106 when the scaled 10 is taken as 10.
        if((getMeasuredWidth()-leftMargin)/columns>getMeasuredHeight()/rows)
        {
            // The scaled 10 is removed once here; the row overlap below uses it up again.
            viewSize=(getMeasuredHeight()-(int)DensityUtil.scaleForDensity(10,getContext()))/rows;
            DebugLog.logDebug("view Size -- ","view Size -- "+viewSize);

        }
        else {
            viewSize=(getMeasuredWidth()-leftMargin)/columns;
            DebugLog.logDebug("view Size --1 ","view Size -- "+viewSize);
        }
        // Half of the width not taken by children 2n+1 and 2n+5 and by viewSize*columns becomes
        // the grid's left offset.
        int leftMargin2=getMeasuredWidth()-(getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+viewSize*columns);
        leftMargin=getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+(leftMargin2>>1);
        for(int matrixCount=0 ;matrixCount<rows;matrixCount++)
        {
            int tempLeftMargin=leftMargin;
            for(int matrixCountInner =0 ;matrixCountInner<columns;matrixCountInner++){
                // Row-major order: cell (r, c) is child r*columns + c.
                View view=getChildAt(matrixCountInner+(matrixCount*columns));
                view.layout(tempLeftMargin,topMargin,tempLeftMargin+viewSize,topMargin+viewSize);
                tempLeftMargin+=viewSize;
            }
            // Each row moves down by viewSize less a scaled 10/rows, so rows overlap slightly.
            topMargin+=viewSize-((int)DensityUtil.scaleForDensity(10,getContext())/rows);
        }
        // Second grid: the next rows*columns children, laid over the same cells
        topMargin=(int)DensityUtil.scaleForDensity(10,getContext());
        int leftMargin3=getMeasuredWidth()-(getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+viewSize*columns);
        leftMargin=getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+(leftMargin3>>1);
        for(int matrixCount=0 ;matrixCount<rows;matrixCount++)
        {
            int tempLeftMargin=leftMargin;
            for(int matrixCountInner =0 ;matrixCountInner<columns;matrixCountInner++){
                // Same positions as the first grid, offset by n. These children draw later by
                // default, so they appear on top.
                View view=getChildAt(rows*columns+matrixCountInner+(matrixCount*columns));
                view.layout(tempLeftMargin,topMargin,tempLeftMargin+viewSize,topMargin+viewSize);
                if(view instanceof BulbView)
                {
                    DebugLog.logDebug("empty viwe","empty view --"+viewSize);
                }
                tempLeftMargin+=viewSize;
            }
            topMargin+=viewSize-((int)DensityUtil.scaleForDensity(10,getContext())/rows);
        }
        View topBackground=getChildAt(rows*columns*2);
        // Child 2n spans the full height at the left edge; its width is child 2n+3's width less
        // child 2n+8's.
        topBackground.layout(0,0,getChildAt(rows*columns*2+3).getMeasuredWidth()-getChildAt(rows*columns*2+8).getMeasuredWidth(),getMeasuredHeight());
        View logo=getChildAt(rows*columns*2+1);
        // Child 2n+1 is centred vertically and sits on the midpoint of child 2n+3's width.
        int left=(getChildAt(rows*columns*2+3).getMeasuredWidth()>>1)-(logo.getMeasuredWidth()>>1);
        int top=(getMeasuredHeight()>>1)-(logo.getMeasuredHeight()>>1);
        logo.layout(left,top,left+logo.getMeasuredWidth(),top+logo.getMeasuredHeight());
        View moveText=getChildAt(rows*columns*2+2);
        // offset holds the top of each HUD view in turn (and the grid background's left): here it
        // centres child 2n+2 on three quarters of the height.
        int offset=getMeasuredHeight()*3/4-(moveText.getMeasuredHeight()>>1);
        leftMargin=0;
        moveText.layout(0,offset,0+moveText.getMeasuredWidth(),offset+moveText.getMeasuredHeight());
        View timeText=getChildAt((rows*columns*2)+3);
        // Child 2n+3 is centred on a quarter of the height at x = 0.
        offset=getMeasuredHeight()/4-(timeText.getMeasuredHeight()>>1);
        // topMargin now holds an x position, just right of child 2n+3 plus a scaled 4. Children
        // 2n+4 and 2n+5 are placed there.
        topMargin=leftMargin+timeText.getMeasuredWidth()+(int)DensityUtil.scaleForDensity(4,getContext());
        timeText.layout(0,offset,0+timeText.getMeasuredWidth(),offset+timeText.getMeasuredHeight());
        View moves=getChildAt((rows*columns*2)+4);
        offset=getMeasuredHeight()*3/4-(moves.getMeasuredHeight()>>1);
        moves.layout(topMargin,offset,topMargin+moves.getMeasuredWidth(),offset+moves.getMeasuredHeight());
        View timer=getChildAt((rows*columns*2)+5);
        offset=getMeasuredHeight()/4-(timer.getMeasuredHeight()>>1);
        timer.layout(topMargin,offset,topMargin+timer.getMeasuredWidth(),offset+timer.getMeasuredHeight());
        // The horizontal centre of child 2n+5; the sound button is centred on it below.
        int first=topMargin+timer.getMeasuredWidth()/2;
        // Grid background
        View gridBackground=getChildAt((rows*columns*2)+6);
        offset=getMeasuredWidth()-(getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+viewSize*columns);
        offset=getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+(offset>>1)-(int)DensityUtil.scaleForDensity(10,getContext());
        // The grid background spans the grid plus a scaled 20 wide and plus a scaled 8 tall,
        // starting a scaled 10 left of the grid.
        gridBackground.layout(offset,0,offset+(viewSize*columns)+(int)DensityUtil.scaleForDensity(20,getContext()),0+(viewSize*rows)+(int)DensityUtil.scaleForDensity(8,getContext()));
        // Seconds label
        View sec=getChildAt((rows*columns*2)+7);
        // The seconds label's top is a quarter of the height minus the full height of child 2n+5.
        offset=getMeasuredHeight()/4-(getChildAt(rows*columns*2+5).getMeasuredHeight());
        int leftMarginOfGrid =getChildAt(rows*columns*2+3).getMeasuredWidth()+(getChildAt(rows*columns*2+5).getMeasuredWidth()>>1);
        // An extra 1/30 of the width shifts the seconds label right.
        leftMarginOfGrid+= (getMeasuredWidth()/30);
        sec.layout(leftMarginOfGrid ,offset,leftMarginOfGrid+sec.getMeasuredWidth(),offset+sec.getMeasuredHeight());
        View sound=getChildAt((rows*columns*2)+8);
        first=first-sound.getMeasuredWidth()/2;
        // The sound button is centred vertically, and horizontally on child 2n+5's centre.
        leftMarginOfGrid=getMeasuredHeight()/2-(sound.getMeasuredHeight()>>1);
        sound.layout(first,leftMarginOfGrid,first+sound.getMeasuredWidth(),leftMarginOfGrid+sound.getMeasuredHeight());
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        // The spec sizes are taken as given, whatever the mode, and children measure against the
        // parent's full specs.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
    }
}
