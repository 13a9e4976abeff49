/*
 * Draws a vertical wheel picker: the list item at a fixed center index is drawn in the middle in
 * the selected color, and its neighbors above and below fade with distance. Dragging adds to the
 * offset mMoveLen, and each time it passes half a row spacing the list itself is rotated by one,
 * so the center index points at the item now nearest the middle. On release, a Timer task posts a
 * message every 10 ms to updateHandler, which walks the offset back to zero in 2-pixel steps and
 * then reports the centered string to the listener. The timer exists only while the view is
 * attached, alongside a PickerDecorator built from the XML attributes.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.PickerDecorator;

public class BanmaPickerView extends View implements PickerDecorator.PickerView{

  /**
   * Replaced in onMeasure by view height over getLineNum(); 80 only holds until the first measure.
   */
  public float mMaxTextSize = 80;
  /**
   * Set in onMeasure to a third of mMaxTextSize; 2.5 times this is the row spacing used for
   * drawing, dragging and the rotation threshold.
   */
  public float mMinTextSize = 40;

  public float mMaxTextAlpha = 255;
  public float mMinTextAlpha = 120;

  public int mColorText = 0x333333;

  public int mViewHeight;
  public int mViewWidth;

  public float mLastDownY;

  /**
   * Pixel offset of the whole wheel from rest, positive when moved down; doMove keeps it near half
   * a row spacing, and the handler drives it back to zero.
   */
  public float mMoveLen = 0;
  public boolean isInit = false;
  public PickerDecorator decorator = null;

  public onSelectListener mSelectListener;

  public Timer timer;
  public MyTimerTask mTask;

  /**
   * Each message moves mMoveLen 2 pixels toward zero, e.g. 7, 5, 3, 1, then snaps to 0, cancels
   * the task and reports the selection.
   */
  public Handler updateHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      if (Math.abs(mMoveLen) < 2) {
        mMoveLen = 0;
        // The null check makes the callback fire once per settle; messages still queued after the
        // cancel only redraw.
        if (mTask != null) {
          mTask.cancel();
          mTask = null;
          performSelect();
        }
      } else
        mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen) * 2;

      invalidate();
    }

  };

  public List<String> mDataList;
  /**
   * 选中的位置，这个位置是mDataList的中心位置，一直不变
   */
  public int mCurrentSelected;
  public Paint mPaint;
  /**
   * Only read through getLineNum(), so 5 divides the height by 4 in onMeasure.
   */
  public int pickeNum = 5;


  public BanmaPickerView(Context context) {
    super(context);
    init(context,null);
  }

  public BanmaPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }


  public int color_selector = Color.parseColor("#FF13D9C9");
  @Override
  public void setColorSelected(int color){
    this.color_selector=color;
    invalidate();
  }

  public final void init(Context context , AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BanmaPickerView);
    mDataList = new ArrayList<String>();
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setTextAlign(Paint.Align.CENTER);
    ta.recycle();

    decorator = new PickerDecorator();
    decorator.init(this, context, attrs);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    decorator.attach(this);
    // A timer is created only when none exists; doUp(null) then settles any offset left from
    // before.
    if (timer == null) {
      timer = new Timer();
      doUp(null);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    decorator.detach();
    // Stops the settle task, the timer and queued handler messages before leaving the window;
    // reattaching builds a new timer.
    if (mTask != null) {
      mTask.cancel();
      mTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    updateHandler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

  public void setOnSelectListener(onSelectListener listener) {
    mSelectListener = listener;
  }

  public final void performSelect() {
    if (mSelectListener != null)
      mSelectListener.onSelect(mDataList.get(mCurrentSelected));
  }

  /**
   * Keeps the caller's list, not a copy; dragging and setSelected reorder that list in place, so
   * it must support remove and add.
   */
  public void setData(List<String> datas) {
    mDataList = datas;
    // size/2 is the fixed center, e.g. 2 for five items and 3 for six.
    mCurrentSelected = datas.size() / 2;
    invalidate();
  }

  /**
   * Rotates the list so the item at index selected lands on the center: five items, selected 4
   * gives distance -2, and two head-to-tail moves shift it to 3 then 2 while mCurrentSelected
   * counts down to 2.
   */
  public void setSelected(int selected) {
    mCurrentSelected = selected;
    int distance = mDataList.size() / 2 - mCurrentSelected;
    if (distance < 0) {
      for (int i = 0; i < -distance; i++) {
        moveHeadToTail();
        mCurrentSelected--;
      }
    } else if (distance > 0
            ) {
      for (int i = 0; i < distance; i++) {
        moveTailToHead();
        mCurrentSelected++;
      }
    }
    invalidate();
  }

  /**
   * Selects the first equal item; with no match nothing changes.
   */
  public void setSelected(String mSelectItem) {
    for (int i = 0; i < mDataList.size(); ++i)
      if (mDataList.get(i).equals(mSelectItem)) {
        setSelected(i);
        break;
      }
  }

  /**
   * Every item moves up one slot, so the item just below the center becomes selected;
   * moveTailToHead does the reverse.
   */
  public final void moveHeadToTail() {
    String head = mDataList.get(0);
    mDataList.remove(0);
    mDataList.add(head);
  }

  public final void moveTailToHead() {
    String tail = mDataList.get(mDataList.size() - 1);
    mDataList.remove(mDataList.size() - 1);
    mDataList.add(0, tail);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    mViewHeight = getMeasuredHeight();
    mViewWidth = getMeasuredWidth();

    // Float division: 400 px tall with pickeNum 5 gives 100, so mMinTextSize is about 33.3 and the
    // row spacing about 83.3.
    mMaxTextSize = mViewHeight / getLineNum();
    mMinTextSize = mMaxTextSize / 3f;

    isInit = true;

    invalidate();
  }

  public float getLineNum() {
    return (float) (pickeNum - 1);
  }


  public void setPickerNum(int pickerNum) {
    pickeNum = pickerNum;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isInit) drawData(canvas);
  }

  public final void drawData(Canvas canvas) {
    // 先绘制选中的text再往上往下绘制其余的text
    float scale = parabola(mViewHeight / 4.0f, mMoveLen);

    // The center item always uses 19sp; its alpha follows mMoveLen, e.g. zero at 100 and offset 50
    // give scale 0.75 and alpha 135 * 0.75 + 120 = 221.
    mPaint.setTextSize(sp2px(19));
    mPaint.setColor(color_selector);

    mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));

    // text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
    float x = (float) (mViewWidth / 2.0);
    float y = (float) (mViewHeight / 2.0 + mMoveLen);
    Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
    // fmi.top is negative, so subtracting the midpoint of top and bottom puts the glyph box center
    // on y.
    float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
    // When the view is narrower than 19sp per character, strings over five characters are cut to
    // four plus an ellipsis.
    if (mViewWidth > sp2px(19) * mDataList.get(mCurrentSelected).length()) {
      canvas.drawText(mDataList.get(mCurrentSelected), x, baseline, mPaint);
    } else {
      if (mDataList.get(mCurrentSelected).length() > 5)
        canvas.drawText(mDataList.get(mCurrentSelected).substring(0, 4) + "...", x, baseline, mPaint);
      else
        canvas.drawText(mDataList.get(mCurrentSelected), x, baseline, mPaint);
    }

    for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
      drawOtherText(canvas, i, -1);
    }
    for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
      drawOtherText(canvas, i, 1);
    }
  }

  /**
   * @param position 距离mCurrentSelected的差值
   * @param type     1表示向下绘制，-1表示向上绘制
   */
  public final void drawOtherText(Canvas canvas, int position, int type) {
    // d is the distance from the middle: position row spacings, shifted by the drag offset in the
    // drawing direction; it sets both alpha and y.
    float d = mMinTextSize * 2.5f * position + type * mMoveLen;
    float scale = parabola(mViewHeight / 4.0f, d);
    String string = mDataList.get(mCurrentSelected + type * position);
    // Only the first two neighbors set a size; from position 3 on, the paint keeps whatever size
    // the previous call left.
    if (position == 1) {
      mPaint.setTextSize(sp2px(14));
      if (mViewWidth < sp2px(14) * string.length() && string.length() > 7)
        string = string.substring(0, 6) + "...";
    }
    if (position == 2) {
      mPaint.setTextSize(sp2px(12));
      if (mViewWidth < sp2px(12) * string.length() && string.length() > 8)
        string = string.substring(0, 7) + "...";
    }

    mPaint.setColor(mColorText);

    mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
    float y = (float) (mViewHeight / 2.0 + type * d);
    Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
    float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
    canvas.drawText(string, (float) (mViewWidth / 2.0), baseline, mPaint);
  }

  /**
   * sp转px
   */
  public int sp2px(float value) {
    final float scale = getResources().getDisplayMetrics().scaledDensity;
    // Rounds to nearest: 19sp at scaledDensity 1.5 gives 28.5 + 0.5, so 29 px.
    return (int) (value * scale + 0.5f);
  }

  /**
   * 抛物线
   *
   * @param zero 零点坐标
   * @param x    偏移量
   * @return scale
   */
  public final float parabola(float zero, float x) {
    // 1 at x = 0, 0.75 at half of zero, and clamped to 0 at zero or beyond.
    float f = (float) (1 - Math.pow(x / zero, 2));
    return f < 0 ? 0 : f;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        doDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        doMove(event);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        doUp(event);
        break;
    }
    // Consuming DOWN keeps the MOVE and UP events of that gesture coming here.
    return true;
  }

  public final void doDown(MotionEvent event) {
    // A new touch halts any settle but keeps mMoveLen, so the drag resumes from there.
    if (mTask != null) {
      mTask.cancel();
      mTask = null;
    }
    mLastDownY = event.getY();
  }

  public final void doMove(MotionEvent event) {
    mMoveLen += (event.getY() - mLastDownY);

    // Rotating and subtracting a full spacing keeps the picture still: with spacing 83.3, offset
    // 50 becomes -33.3 with the former upper item now centered.
    if (mMoveLen > mMinTextSize * 2.5f / 2) { // 往下滑超过离开距离
      moveTailToHead();
      mMoveLen = mMoveLen - mMinTextSize * 2.5f;
    } else if (mMoveLen < -mMinTextSize * 2.5f / 2) { // 往上滑超过离开距离
      moveHeadToTail();
      mMoveLen = mMoveLen + mMinTextSize * 2.5f;
    }

    mLastDownY = event.getY();
    invalidate();
  }


  public final void doUp(MotionEvent event) {
    // 抬起手后mCurrentSelected的位置由当前位置move到中间选中位置
    if (Math.abs(mMoveLen) < 0.0001) {
      mMoveLen = 0;
      return;
    }
    if (mTask != null) {
      mTask.cancel();
      mTask = null;
    }
    // Ticks start at once and repeat every 10 ms; timer is non-null only while attached.
    mTask = new MyTimerTask(updateHandler);
    timer.schedule(mTask, 0, 10);

  }

  /**
   * Runs on the timer thread and only forwards ticks, so mMoveLen and invalidate are handled on
   * the handler's thread.
   */
  class MyTimerTask extends TimerTask {
    public Handler handler;

    public MyTimerTask(Handler handler) {
      this.handler = handler;
    }

    @Override
    public void run() {
      handler.sendMessage(handler.obtainMessage());
    }

  }

  public interface onSelectListener {
    void onSelect(String text);
  }

}
