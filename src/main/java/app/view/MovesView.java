/*
 * Shows the move count as centred white text over a base image. Both constructors read the board
 * model from GameManager; one takes a start count and the other the board's pending count. In
 * classic style only the base image and the number are drawn. In any other style, a focus image
 * covers a share of the width equal to moves divided by the board's move limit. setMoves stores
 * the count and asks for a redraw.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import app.util.DensityUtil;
import com.renlazo.lightbulb.LightbulbBoard;
import com.renlazo.lightbulb.R;
import game.GameManager;

public class MovesView extends View {
  private int moves;
  private int textSize ;
  LightbulbBoard game;

  private Paint textPaint = new Paint();
  private Paint ringPaint;
  private Matrix matrix = new Matrix();

  private int sweepAngle = 360;

  private int ticks = 0;
  private Bitmap baseBitmap;
  private Bitmap focusBitmap;
  private float scale;
  private String style;

  public MovesView(Context context, int moves, String style) {
    super(context);
    this.game = (LightbulbBoard)GameManager.getInstance().getModel();
    textSize = 22;
    setMoves(moves);
    this.style = style;
    init();
  }

  public MovesView(Context context, String style) {
    super(context);
    this.game = (LightbulbBoard)GameManager.getInstance().getModel();
    textSize = 22;
    setMoves(game.getPendingCount());
    this.style = style;
    init();
  }


  private void init() {
    scale = moves / 18.0f;

    ticks -= 1;

    float textSizeScale = DensityUtil.scaleForDensity(textSize,getContext());
    textPaint.setTextSize(textSizeScale);
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.WHITE);

    ringPaint = new Paint();
    ringPaint.setAntiAlias(true);
    ringPaint.setColor(0xff2b3453);

    ringPaint.setStrokeWidth(textSizeScale * 1.5f);
    ringPaint.setStrokeCap(Paint.Cap.ROUND);

    baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.move_base);
    focusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.move_base_focus);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (style.equalsIgnoreCase("classic")) {
      textPaint.setTextAlign(Paint.Align.CENTER);

      Rect rect = new Rect(0, 0, getWidth(), getHeight());

      canvas.drawBitmap(baseBitmap, null, rect, null);
      // Text is drawn with centre alignment at half the width, and the baseline is lowered by half
      // of descent plus ascent; since ascent is negative, this centres the glyphs vertically.
      canvas.drawText("" + moves, this.getWidth() >> 1, ((this.getHeight() >> 1) - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }
    else {
      textPaint.setTextAlign(Paint.Align.CENTER);

      // The fill fraction is moves over the move limit; for example, 6 moves of a 12-move limit
      // gives 0.5.
      float p = moves * 1.0f / (game.getMoveLimit() * 1.0f);
      Log.d("percentage " + moves + "  " + game.getMoveLimit(), " " + p);

      Rect rect = new Rect(0, 0, getWidth(), getHeight());

      canvas.drawBitmap(baseBitmap, null, rect, null);
      // With p of 0.5, the left half of the focus bitmap is drawn over the left half of the view,
      // so the bar shrinks as moves fall.
      canvas.drawBitmap(focusBitmap, new Rect(0, 0, (int) (focusBitmap.getWidth() * p), focusBitmap.getHeight()), new Rect(0, 0, (int) (getWidth() * p), getHeight()), null);
      canvas.drawText("" + moves, this.getWidth() >> 1, ((this.getHeight() >> 1) - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }
  }


  /**
   * Size comes from the text size, not the specs: height is 22 times 1.7, scaled by DensityUtil,
   * and width is 2.2 times that height.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float textSize = DensityUtil.scaleForDensity(this.textSize*1.7f,getContext());
    this.setMeasuredDimension((int)(textSize * 2.2f), (int)(textSize));
  }

  public void setMoves(int moves) {
    this.moves = moves;
    ticks += 1;

    postInvalidate();
  }


}
