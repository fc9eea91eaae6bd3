/*
 * Shows a seconds value over a base image and runs it on a java.util.Timer, either counting up or
 * counting down. Each tick runs on the timer thread: it changes seconds, writes it to the board
 * through setDifficulty and requests a redraw. When a countdown reaches zero, it posts a
 * GridPosition(true) event on the UI thread and cancels its task. stop cancels the task and the
 * timer, so it must come after one of the start methods has created them.
 */
package app.view;

import android.app.Activity;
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
import com.renlazo.lightbulb.GridPosition;
import com.renlazo.lightbulb.LightbulbBoard;
import com.renlazo.lightbulb.R;
import game.GameManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer view that posts an event when the countdown reaches zero
 */
public class TimerView extends View {

  private int seconds;
  LightbulbBoard game;

  private Timer timer;
  private TimerTask task;
  private boolean paused = false;

  Paint textPaint = new Paint();
  Matrix matrix = new Matrix();

  private int sweepAngle = 360;
  private int ticksPerStep;
  private int frame = 0;
  private int textSize = 22;
  private String style;

  private Bitmap baseBitmap;
  private Bitmap focusBitmap;

  public TimerView(Context context, int seconds, String style) {
    super(context);
    this.game = (LightbulbBoard) GameManager.getInstance().getModel();
    this.seconds = seconds;
    this.style = style;
    init();
  }

  public TimerView(Context context, String style) {
    super(context);
    this.game = (LightbulbBoard) GameManager.getInstance().getModel();
    // Without an explicit start value, the timer begins from the board's current difficulty value.
    this.seconds = game.getDifficulty();
    this.style = style;
    init();
  }

  private void init() {
    // Integer division: a 90-second start gives 5 frames per step, and 360 split into steps of 20
    // gives 18 steps.
    this.ticksPerStep = seconds / 18;
    this.frame--;

    float textSizeScale = DensityUtil.scaleForDensity(textSize,getContext());
    textPaint.setTextSize(textSizeScale);
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.WHITE);

    baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.move_base);
    focusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.move_base_focus);
  }

  public void stop() {
    task.cancel();
    timer.cancel();
  }

  public void startCounting() {
    timer = new Timer();
    task = new TimerTask() {

      @Override
      public void run() {
        seconds += 1;
        game.setDifficulty(seconds);
        postInvalidate();
      }

    };
    // The first tick runs right away, so the displayed value goes up by one as soon as counting
    // starts.
    timer.schedule(task, 0, 1000);
  }

  public int getSecond() {
    return this.seconds;
  }

  public void startCountdown() {
    Log.d("on start timer ", "on start");
    timer = new Timer();
    task = new TimerTask() {
      @Override
      public void run() {
        seconds = seconds - 1;

        game.setDifficulty(seconds);

        if (seconds <= 0) {
          ((Activity) TimerView.this.getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
              GameManager.getInstance().post(new GridPosition(true));
            }
          });
          // Cancelling only this task stops later ticks, so the zero event is posted once; the
          // Timer object itself stays until stop is called.
          task.cancel();
        }

        postInvalidate();

      }

    };
    // run starting now and then every second
    timer.schedule(task, 0, 1000);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (style.equalsIgnoreCase("classic")) {
      textPaint.setTextAlign(Paint.Align.CENTER);

      Rect rect = new Rect(0, 0, getWidth(), getHeight());

      canvas.drawBitmap(baseBitmap, null, rect, null);
      canvas.drawText("" + seconds, this.getWidth() >> 1, ((this.getHeight() >> 1) - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);

    }
    else {

      // Step the sweep angle once every ticksPerStep frames
      if (frame + 1 == ticksPerStep) {
        sweepAngle -= 20;
        frame = 0;
      }else
        frame++;

      textPaint.setTextAlign(Paint.Align.CENTER);

      // The bar width is seconds over the board's time limit, so for a countdown it shrinks toward
      // zero as time runs out.
      float p = seconds * 1.0f / (game.getTimeLimit() * 1.0f);

      Rect rect = new Rect(0, 0, getWidth(), getHeight());

      canvas.drawBitmap(baseBitmap, null, rect, null);
      canvas.drawBitmap(focusBitmap, new Rect(0, 0, (int) (focusBitmap.getWidth() * p), focusBitmap.getHeight()), new Rect(0, 0, (int) (getWidth() * p), getHeight()), null);
      canvas.drawText("" + seconds, this.getWidth() >> 1, ((this.getHeight() >> 1) - (textPaint.descent() + textPaint.ascent()) / 2), textPaint);

    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float textSize = DensityUtil.scaleForDensity(this.textSize*1.7f,getContext());

    this.setMeasuredDimension((int)(textSize * 2.2f), (int)(textSize));
  }

  /**
   * The value is stored without a redraw; a running timer overwrites it on its next tick.
   */
  public void setSecond(int seconds) {
    this.seconds = seconds;
  }

}
