/*
 * Draws a vertical wheel of strings with the item at selectedIndex in the middle. Rows above and
 * below it shrink and fade along curveFactor as they move away from the center. Dragging changes
 * offsetY, and each time the drag passes half a row the list is rotated by one. selectedIndex
 * therefore stays fixed while the items move through it. Releasing the finger schedules a
 * ScrollTask every 10 ms, which posts messages to handler. onMeasure derives the text sizes from
 * the height and sets ready; nothing is drawn before that.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.calderel.teleri.util.AppContext;

/**
 * 温度选择控件
 *
 */
public class ZXQTempreaturePickerView extends View {

    /**
     * The defaults for text size are replaced in onMeasure from the view height.
     */
    private float maxTextSize = 21;

    private float itemSize = 11;

    private float maxAlpha = 255;

    private float minAlpha = 120;

    /**
     * Alpha is set per row while drawing, so only the RGB part of this colour matters.
     */
    private int textColor = 0x333333;

    private Paint paint;
    private OnSelectListener listener;

    private Timer timer;

    private List<String> items;
    private int selectedIndex;


    /** 控件的高度 */
    private int viewHeight;

    /** 控件的宽度 */
    private int viewWidth;


    private float lastTouchY;
    /**
     * The drag displacement of the whole column. handleMove's rotation keeps it within about half
     * a row spacing.
     */
    float offsetY = 0;
    private boolean ready = false;
    ScrollTask scrollTask;
    Handler handler = new PickerHandler(this);

    public ZXQTempreaturePickerView(Context context) {
        super(context);
        init();
    }

    public ZXQTempreaturePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 曲线：偏移越大系数越小，最小为0
     */
    private float curveFactor(float lvr, float offsetY) {
        // For example, lvr 50 and offset 25 give 1 - 0.25 = 0.75. Any offset whose magnitude
        // reaches lvr gives 0.
        float wave = (float) (1 - Math.pow(offsetY / lvr, 2));
        return wave < 0 ? 0 : wave;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }

    /**
     * 填充值
     * @param items
     */
    public void setData(List<String> items) {
        this.items = items;
        // The index resets to 2, so at least three items are needed before drawing or notifying.
        // This keeps the caller's list object, and dragging reorders it in place.
        selectedIndex = 2;
        invalidate();
    }

    public void setSelected(int index) {
        // Does not redraw. The new index shows at the next invalidate.
        selectedIndex = index;
    }


    /**
     * 选中对应的值
     */
    final void notifySelected() {
        if(listener != null) {
            // Reports whatever string rotation has moved into selectedIndex.
            listener.onSelect(items.get(selectedIndex));
        }
    }

    private void drawCenter(Canvas canvas) {
        // draw the center items
        float wave = curveFactor(viewHeight / 4f, offsetY);

        // draw the item
        paint.setTextSize(itemSize + (wave) * (maxTextSize - itemSize));
        paint.setAlpha((int) (minAlpha + (wave) * (maxAlpha - minAlpha)));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offsetY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom centres the glyphs vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex) , x, baseline, paint);

        //draw up value
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        // draw down value
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int rawOffset, int type) {
        // Rows are 1.8 × itemSize apart. type -1 draws above and +1 below, and offsetY is
        // multiplied by type so both sides move with the drag. For example, itemSize 10, rawOffset
        // 2, type -1 and offsetY 4 give 36 - 4 = 32, so the row is drawn at centre minus 32.
        float newOffsetY = 1.8f * itemSize * rawOffset + type * offsetY;
        float wave = curveFactor(viewHeight / 4f, newOffsetY);

        // draw the item
        paint.setTextSize(itemSize + (wave) * (maxTextSize - itemSize));
        paint.setAlpha((int) (minAlpha + (wave) * (maxAlpha - minAlpha)));

        float y = (float) (viewHeight / 2.0  + newOffsetY * type);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + rawOffset * type), (float) (viewWidth / 2.0), baseline, paint);

    }

    private void handleDown(MotionEvent event) {
        // A new touch stops any settling that is running, so the finger takes over from the
        // current offsetY.
        if(scrollTask != null) {
            scrollTask.cancel();
            scrollTask= null;
        }

        lastTouchY = event.getY();
    }


    private void handleMove(MotionEvent event) {
        offsetY += (event.getY() - lastTouchY);
        // Past half a row the items rotate by one and offsetY is pulled back by a full row. For
        // example, with a spacing of 18, offsetY 10 becomes -8 after rotateDown. At most one
        // rotation happens per move event.
        if (offsetY > (itemSize * 1.8f / 2.0f)) {
            rotateDown();
            offsetY -= itemSize * 1.8f;
        } else if (offsetY < -(itemSize * 1.8f / 2.0f)) {
            rotateUp();
            offsetY += itemSize * 1.8f;
        }
        lastTouchY = event.getY();
        invalidate();

    }

    /**
     * Moves the last item to the front, so the item above the selected slot moves into it.
     */
    private void rotateDown() {
        String top = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, top);
    }

    /**
     * Moves the first item to the end, so the item below the selected slot moves into it.
     */
    private void rotateUp() {
        String top = items.get(0);
        items.remove(0);
        items.add(top);
    }

    private void handleUp(MotionEvent event) {
        // A release that is almost centred just zeroes offsetY, with no settle task and no redraw.
        if (Math.abs(offsetY) < 0.0001) {
            offsetY = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // Replaces any earlier task and runs it at once, then every 10 ms.
        scrollTask = new ScrollTask(handler);

        // timer is null after detaching from the window.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(scrollTask, 0, 10);
    }


    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);

        try {
            // If the font fails to load, it is logged and the default typeface stays.
            Typeface typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/Cyrillic.ttf");
            paint.setTypeface(typeface);
        } catch (Exception e) {
            Log.e("PickerView", "Can't find the font Cyrillic.ttf!");
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new timer is made only if detaching cleared the old one. A settle still under way,
        // with a task kept and offsetY not centred, restarts with a fresh task, because the
        // cancelled Timer dropped the old one.
        if (timer == null) {
            timer = new Timer();
            if (scrollTask != null && Math.abs(offsetY) >= 0.0001) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // scrollTask is kept on purpose, so that onAttachedToWindow can tell a settle was
        // interrupted.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready || items.isEmpty()) {
            return;
        }
        drawCenter(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 根据控件高度来计算字体大小
        maxTextSize = viewHeight / 4.0f;
        // For example, a height of 200 gives a maximum size of 50 and an item size of 25. Rows are
        // then 45 apart, and the curve's half-width is 50.
        itemSize = maxTextSize / 2;
        ready = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
        }
        // Every event is consumed, so the whole gesture keeps coming here. Actions other than
        // down, move and up do nothing.
        return true;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    /**
     * @Description 滚动更新任务
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's own thread, and each tick only sends an empty message to
            // handler.
            handler.sendMessage(handler.obtainMessage());
        }

    }

}
