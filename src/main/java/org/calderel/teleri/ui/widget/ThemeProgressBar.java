/*
 * Shows a horizontal download progress bar with its own status text, and turns the part of the
 * text under the filled region white. The ThemeManager.ProgressListener callbacks drive it. Each
 * one updates mProgress and then calls setState, which stores mState and invalidates the view.
 * onDraw then picks the paint color and label for that state and overlays a masked copy of the
 * text, sized by mProgress. show and hide also publish visibility on Event.THEME_PROGRESS_STATE,
 * and an optional OnThemeListener receives the start, complete and error callbacks.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * The type Theme progress bar.
 */
public class ThemeProgressBar extends ContentLoadingProgressBar
    implements ThemeManager.ProgressListener {

  /**
   * State codes stored in mState; onDraw, initForState and getText switch on them to choose the
   * color, label and overlay.
   */
  private static final int STATE_START = 0x0001;

  private static final int STATE_DOWNLOAD = 0x0002;

  private static final int STATE_DOWNLOAD_SUSPEND = 0x0004;

  private static final int STATE_VALIDATE = 0x0008;

  private static final int STATE_COMPLETE = 0x0010;

  private static final int STATE_ERROR = 0x0011;

  public Context mContext;

  public Paint mPaint;

  /**
   * Percentage from 0 to 100 that sizes the white overlay in onDraw; getProgress returns this
   * value instead of the superclass's progress.
   */
  public int mProgress;

  public int mState;

  public int textSize;

  /**
   * SRC_IN keeps the white overlay only where text pixels already exist in the offscreen bitmap.
   */
  public PorterDuffXfermode mPorterDuffXfermode;

  public OnThemeListener listener = null;

  /**
   * Instantiates a new Theme progress bar.
   *
   * @param context context
   */
  public ThemeProgressBar(Context context) {
    this(context, null);
  }

  /**
   * Instantiates a new Theme progress bar.
   *
   * @param context context
   * @param attrs   attrs
   */
  public ThemeProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    TypedArray ta = null;
    try {
      ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeProgressBar);
      // The text size falls back to 16sp when the attribute is absent; if reading attributes
      // throws, textSize stays 0.
      textSize = ta.getDimensionPixelSize(R.styleable.ThemeProgressBar_text_size, sp2px(16));
    } catch (Throwable ignored) {
      // attribute read failures are ignored
    } finally {
      if (ta != null) {
        ta.recycle();
      }
    }
    // Must run after textSize is read, because init copies textSize into the paint.
    init();
  }

  public final void init() {
    setIndeterminate(false);
    setIndeterminateDrawable(
        ContextCompat.getDrawable(getContext(), android.R.drawable.progress_indeterminate_horizontal));
    setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_theme));
    // A max of 100 lets the percentages from onProgress map straight onto the drawable.
    setMax(100);
    mPaint = new Paint();
    mPaint.setDither(true);
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mPaint.setTextAlign(Paint.Align.LEFT);
    mPaint.setTextSize(textSize);
    mPaint.setTypeface(Typeface.MONOSPACE);
    mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    setOnClickListener(v -> {
      if (listener == null) {
        return;
      }
    });
  }

  /**
   * Getter for property 'progress'.
   *
   * @return Value for property 'progress'.
   */
  @Override
  public synchronized int getProgress() {
    return mProgress;
  }

  @Override
  public void onStart() {
    mProgress = 0;
    if (listener != null) {
      listener.onStart();
    }
    setState(STATE_START);
  }

  @Override
  public void onProgress(int progress) {
    // Repeating the same percentage skips the show, setProgress and invalidate steps.
    if (mProgress == progress) {
      return;
    }
    if (getVisibility() != View.VISIBLE) {
      show();
    }
    super.setProgress(progress);
    mProgress = progress;
    setState(STATE_DOWNLOAD);
  }

  @Override
  public void onValidate() {
    // Only mProgress is set to 100 here; initForState fills the drawable to 100 when it draws the
    // validate state.
    mProgress = 100;
    setState(STATE_VALIDATE);
  }

  @Override
  public void onComplete(String type) {
    if (listener != null) {
      listener.onComplete(type);
    }
    // The bar is hidden before the state changes, and hide publishes false on the theme progress
    // event.
    hide();
    setState(STATE_COMPLETE);
  }

  @Override
  public void onError() {
    mProgress = 0;
    setState(STATE_ERROR);
    if (listener != null) {
      listener.onError();
    }
  }

  /**
   * 主题下载进度条监听
   */
  public void setOnThemeListener(OnThemeListener l) {
    listener = l;
  }

  /**
   * Every state change ends in invalidate, so onDraw repaints with the new state.
   */
  private synchronized void setState(int state) {
    mState = state;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Runs on each draw, so for some states it also resets the drawable's progress to 100 before
    // the text is painted.
    initForState(mState);
    String text = getText(mState);
    Rect bounds = new Rect();
    mPaint.getTextBounds(text, 0, text.length(), bounds);
    float x = (float) UIUtils.dip2px(16.0f);
    // Text bounds are measured from the baseline, so subtracting their centre centres the text
    // vertically; for example, height 60 with bounds top -20 and bottom 4 gives centerY -8 and y =
    // 30 + 8 = 38.
    float y = (float) (getHeight() / 2 - bounds.centerY());
    canvas.drawText(text, x, y, mPaint);
    if (mState == STATE_START) {
      return;
    }
    // 创建bitmap
    int width = getWidth();
    int height = getHeight();
    // Bitmap.createBitmap rejects zero sizes, so a view that is not yet laid out gets a 1x1
    // bitmap.
    Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
        Bitmap.Config.ARGB_8888);
    // 在Canvas上画文字
    Canvas c = new Canvas(bitmap);
    c.drawText(text, x, y, mPaint);
    mPaint.setXfermode(mPorterDuffXfermode);
    mPaint.setColor(0xFFFFFFFF);
    // Integer arithmetic sets the fill edge; for example, width 400 at 25 percent gives right =
    // 400 * 25 / 100 = 100, so the text inside the leftmost 100 pixels turns white.
    RectF rectF = new RectF(0, 0, getWidth() * mProgress / 100, getHeight());
    c.drawRect(rectF, mPaint);
    // 在屏幕上画bitmap
    canvas.drawBitmap(bitmap, 0, 0, null);
    // The shared paint is reset, so the next plain drawText is not masked.
    mPaint.setXfermode(null);
    if (!bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  public final void initForState(int state) {
    switch (state) {
      case STATE_START:
        // The drawable is shown full while the text stays white.
        setProgress(100);
        mPaint.setColor(0xFFFFFFFF);
        break;
      case STATE_DOWNLOAD:
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.progress_fill));
        break;
      case STATE_DOWNLOAD_SUSPEND:
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.progress_fill));
        break;
      case STATE_VALIDATE:
        setProgress(100);
        mPaint.setColor(0xFFFFFFFF);
        break;
      case STATE_COMPLETE:
        mPaint.setColor(0xFFFFFFFF);
        break;
      case STATE_ERROR:
        setProgress(100);
        mPaint.setColor(0xFFFFFFFF);
        break;
      default:
        setProgress(100);
        mPaint.setColor(0xFFFFFFFF);
        break;
    }
  }

  /**
   * The download label embeds the current mProgress; error and unknown states give an empty
   * string, so nothing visible is drawn.
   */
  public final String getText(int state) {
    switch (state) {
      case STATE_START:
        return "车辆资源包下载中（0%）";
      case STATE_DOWNLOAD:
        return "车辆资源包下载中（" + mProgress + "%）";
      case STATE_DOWNLOAD_SUSPEND:
        return "恢复下载";
      case STATE_VALIDATE:
        return "车辆资源包下载中（" + "100%）";
      case STATE_COMPLETE:
        return "车辆资源包下载完成，请点击切换";
      case STATE_ERROR:
        return "";
      default:
        return "";
    }
  }

  /**
   * 显示进度条并通知主题进度状态
   */
  @Override
  public synchronized void show() {
    super.show();
    Event.THEME_PROGRESS_STATE.onNext(true);
  }

  @Override
  public synchronized void hide() {
    super.hide();
    Event.THEME_PROGRESS_STATE.onNext(false);
  }

  /**
   * description: sp to px
   */
  public int sp2px(float dpVal) {
    float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
    // Adds 0.5 before truncating to round to the nearest pixel; for example, 16sp at scaledDensity
    // 1.5 gives 24.5, which becomes 24.
    return (int) (dpVal * fontScale + 0.5f);
  }

  /**
   * The interface On theme listener.
   */
  public interface OnThemeListener {
    /**
     * On start.
     */
    void onStart();

    /**
     * On complete.
     *
     * @param type the type
     */
    void onComplete(String type);

    /**
     * On error.
     */
    void onError();
  }

}
