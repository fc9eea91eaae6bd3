/*
 * Draws one connector tile whose bitmap is chosen by indexValue from BitmapCache. When connected
 * to a source, it uses the highlighted bitmap tinted with connectedColor; otherwise it uses the
 * plain bitmap tinted gray. The bitmap is stretched from its own size onto dstRect, which layout
 * sets to the view's full size. setSourceConnected triggers a redraw, while setIndexValue only
 * stores the new index, so the tile shows it on the next redraw.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import app.util.BitmapCache;

/**
 * Renders a connector tile, tinted when connected to a power source
 */
public class ConnectorView extends View {
  Paint paint = new Paint();
  private int column;
  private boolean sourceConnected = false;
  Bitmap bitmap;
  private int row;
  private int connectedColor;
  private int indexValue;
  private Rect srcRect;
  private Rect dstRect;

  private int animRotate;
  /**
   * The gray stroke settings give no outline here, because onDraw only draws the bitmap; the paint
   * is used just for its colour filter.
   */
  int phase = 0;

  public ConnectorView(Context context, int row, int column, int indexValue, int connectedColor) {
    super(context);
    this.row = row;
    this.column = column;
    this.connectedColor = connectedColor;
    setIndexValue(indexValue);
    paint.setColor(Color.GRAY);
    paint.setStrokeWidth(1.5f);
    paint.setStyle(Paint.Style.STROKE);
    setSourceConnected(false);
  }

  public boolean isSourceConnected() {
    return sourceConnected;
  }

  public int getAnimRotate() {
    return animRotate;
  }

  public int getColumn() {
    return column;
  }

  public int getIndexValue() {
    return indexValue;
  }

  public int getRow() {
    return row;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    // The filter multiplies by the bitmap's top-left pixel and adds the tint colour, so the
    // connected state shifts the tile toward connectedColor.
    if (sourceConnected) {
      bitmap = BitmapCache.getHighlightedBitmap(indexValue, true, getContext());
      int color = bitmap.getPixel(0, 0);
      LightingColorFilter filter = new LightingColorFilter(color, connectedColor);
      paint.setColorFilter(filter);

    } else {
      bitmap = BitmapCache.getBitmap(indexValue, getContext());
      int color = bitmap.getPixel(0, 0);
      LightingColorFilter filter = new LightingColorFilter(color, Color.GRAY);
      paint.setColorFilter(filter);
    }

    if (bitmap != null) {
      srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    } else {
      Log.d("debug null bit ", "bit null " + indexValue);
    }

    // The source rectangle is the whole bitmap and the destination is the whole view, so the tile
    // scales to fit the cell.
    canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    dstRect = new Rect(0, 0, getWidth(), getHeight());
  }

  /**
   * The view takes the full size offered by each measure spec, whatever the spec's mode.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    this.setMeasuredDimension(width, height);
  }

  public void setAnimRotate(int animRotate) {
    this.animRotate = animRotate;
  }

  public void setIndexValue(int indexValue) {
    this.indexValue = indexValue;
  }

  public void setSourceConnected(boolean val) {
    sourceConnected = val;
    postInvalidate();
  }
}
