/*
 * Draws one board cell as a bulb or a power source, choosing the image from power, the on flag and
 * the source colour given at construction. The bulb image is picked only for power values 1, 2, 4
 * and 8; any power above 50 draws the power-source image instead. The image is stretched over
 * bounds, which measure and layout reset to the full view size. setBulbLighting changes the on
 * state and asks for a redraw.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import app.util.BitmapCache;
import com.renlazo.lightbulb.R;

/**
 * Renders a bulb, or a power source when the power value is above 50
 */
public class BulbView extends View {
  private boolean on;
  private int power;
  private int row;
  private int col;
  private int color;
  Rect bounds;
  Paint paint;

  public BulbView(Context context, int row, int column, int power, int sourceColor) {
    super(context);
    paint = new Paint();
    this.row = row;
    this.col = column;
    this.power = power;
    this.color = sourceColor;
  }

  public boolean isOn() {
    return this.on;
  }

  /**
   * Power values outside 1, 2, 4, 8 that are 50 or lower draw nothing; for example, power 3 leaves
   * the cell blank.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    switch (power) {
      case 1:
      case 2:
      case 4:
      case 8:
        Bitmap bitmap = null;
        if (on)
          bitmap = BitmapCache.loadBitmap(R.drawable.bulb_on, getContext());
        else
          bitmap = BitmapCache.loadBitmap(R.drawable.bulb_off, getContext());

        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, null);
        break;
    }

    if (power > 50) {
      Bitmap img = BitmapCache.loadBitmap(R.drawable.powersource, getContext());
      // The filter multiplies each channel by the image's top-left pixel and then adds the source
      // colour, clamped to 255, so the source image takes on the source colour.
      int color = img.getPixel(0, 0);
      LightingColorFilter filter = new LightingColorFilter(color, this.color);
      paint.setColorFilter(filter);

      canvas.drawBitmap(img, new Rect(0, 0, img.getWidth(), img.getHeight()), bounds, paint);

    }
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // At measure time getWidth still holds the previous layout's size, so bounds is rebuilt here
    // once the final size is known.
    bounds = new Rect(0, 0, getWidth(), getHeight());
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    this.setMeasuredDimension(width, height);

    bounds = new Rect(0, 0, getWidth(), getHeight());
  }

  /**
   * postInvalidate lets this be called from a thread other than the UI thread.
   */
  public void setBulbLighting(boolean enable) {
    on = enable;
    postInvalidate();
  }
}
