package app.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.util.DebugLog;
import app.util.DensityUtil;
import app.view.BulbView;

/**
 * With n = rows*columns, children 0..n-1 form the first grid and n..2n-1 the second. Children
 * 2n..2n+8 are the number, operand, line, answer and plus views placed below, so at least 2n+9
 * children are required. rows and columns must be positive.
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
        int FirstOperandWidth=getChildAt(rows*columns*2+3).getMeasuredWidth();
        int SecondOperandWidth=getChildAt(rows*columns*2+5).getMeasuredWidth();
        int SignWidth=(int)DensityUtil.scaleForDensity(20,getContext());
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
        View firstNumber=getChildAt(rows*columns*2);
        // Child 2n spans the full height at the left edge; its width is child 2n+3's width less
        // child 2n+8's.
        firstNumber.layout(0,0,getChildAt(rows*columns*2+3).getMeasuredWidth()-getChildAt(rows*columns*2+8).getMeasuredWidth(),getMeasuredHeight());
        View centerNumber=getChildAt(rows*columns*2+1);
        // Child 2n+1 is centred vertically and sits on the midpoint of child 2n+3's width.
        int left=(getChildAt(rows*columns*2+3).getMeasuredWidth()>>1)-(centerNumber.getMeasuredWidth()>>1);
        int top=(getMeasuredHeight()>>1)-(centerNumber.getMeasuredHeight()>>1);
        centerNumber.layout(left,top,left+centerNumber.getMeasuredWidth(),top+centerNumber.getMeasuredHeight());
        View thirdFirstNumber=getChildAt(rows*columns*2+2);
        // Despite its name, this variable holds a top coordinate: it centres child 2n+2 on three
        // quarters of the height.
        int leftMarginofFirstNumber=getMeasuredHeight()*3/4-(thirdFirstNumber.getMeasuredHeight()>>1);
        thirdFirstNumber.getMeasuredWidth();
        DensityUtil.scaleForDensity(4,getContext());
        leftMargin=0;
        thirdFirstNumber.layout(0,leftMarginofFirstNumber,0+thirdFirstNumber.getMeasuredWidth(),leftMarginofFirstNumber+thirdFirstNumber.getMeasuredHeight());
        View firstOperand=getChildAt((rows*columns*2)+3);
        // Child 2n+3 is centred on a quarter of the height at x = 0.
        leftMarginofFirstNumber=getMeasuredHeight()/4-(firstOperand.getMeasuredHeight()>>1);
        // topMargin now holds an x position, just right of child 2n+3 plus a scaled 4. Children
        // 2n+4 and 2n+5 are placed there.
        topMargin=leftMargin+firstOperand.getMeasuredWidth()+(int)DensityUtil.scaleForDensity(4,getContext());
        firstOperand.layout(0,leftMarginofFirstNumber,0+firstOperand.getMeasuredWidth(),leftMarginofFirstNumber+firstOperand.getMeasuredHeight());
        View firstNumberofSecondNumber=getChildAt((rows*columns*2)+4);
        leftMarginofFirstNumber=getMeasuredHeight()*3/4-(firstNumberofSecondNumber.getMeasuredHeight()>>1);
        firstNumberofSecondNumber.layout(topMargin,leftMarginofFirstNumber,topMargin+firstNumberofSecondNumber.getMeasuredWidth(),leftMarginofFirstNumber+firstNumberofSecondNumber.getMeasuredHeight());
        View secondNumber=getChildAt((rows*columns*2)+5);
        leftMarginofFirstNumber=getMeasuredHeight()/4-(secondNumber.getMeasuredHeight()>>1);
        secondNumber.layout(topMargin,leftMarginofFirstNumber,topMargin+secondNumber.getMeasuredWidth(),leftMarginofFirstNumber+secondNumber.getMeasuredHeight());
        // The horizontal centre of child 2n+5; the plus view is centred on it below.
        int first=topMargin+secondNumber.getMeasuredWidth()/2;
        // Line
        View lineView=getChildAt((rows*columns*2)+6);
        leftMarginofFirstNumber=getMeasuredWidth()-(getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+viewSize*columns);
        leftMarginofFirstNumber=getChildAt(rows*columns*2+1).getMeasuredWidth()+getChildAt(rows*columns*2+5).getMeasuredWidth()+(leftMarginofFirstNumber>>1)-(int)DensityUtil.scaleForDensity(10,getContext());
        // The line spans the grid plus a scaled 20 wide and plus a scaled 8 tall, starting a
        // scaled 10 left of the grid.
        lineView.layout(leftMarginofFirstNumber,0,leftMarginofFirstNumber+(viewSize*columns)+(int)DensityUtil.scaleForDensity(20,getContext()),0+(viewSize*rows)+(int)DensityUtil.scaleForDensity(8,getContext()));
        //answer
        View answer=getChildAt((rows*columns*2)+7);
        // The answer's top is a quarter of the height minus the full height of child 2n+5.
        leftMarginofFirstNumber=getMeasuredHeight()/4-(getChildAt(rows*columns*2+5).getMeasuredHeight());
        int leftMarginOfGrid =getChildAt(rows*columns*2+3).getMeasuredWidth()+(getChildAt(rows*columns*2+5).getMeasuredWidth()>>1);
        // An extra 1/30 of the width shifts the answer right.
        leftMarginOfGrid+= (getMeasuredWidth()/30);
        answer.layout(leftMarginOfGrid ,leftMarginofFirstNumber,leftMarginOfGrid+answer.getMeasuredWidth(),leftMarginofFirstNumber+answer.getMeasuredHeight());
        View plusView=getChildAt((rows*columns*2)+8);
        first=first-plusView.getMeasuredWidth()/2;
        // The plus view is centred vertically, and horizontally on child 2n+5's centre.
        leftMarginOfGrid=getMeasuredHeight()/2-(plusView.getMeasuredHeight()>>1);
        plusView.layout(first,leftMarginOfGrid,first+plusView.getMeasuredWidth(),leftMarginOfGrid+plusView.getMeasuredHeight());
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        // The spec sizes are taken as given, whatever the mode, and children measure against the
        // parent's full specs.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
    }
}
