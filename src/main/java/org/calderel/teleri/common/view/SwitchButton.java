/*
 * Draws a two-position toggle from bitmaps and animates a round slider between a left rest x of 0
 * and a right rest x of maxWidth by redrawing frame after frame. acType is the state machine and
 * position is the slider x. onDraw advances position one step per frame and calls postInvalidate
 * until a rest state is reached, then stops. A tap, switchToR or switchToL only changes acType and
 * asks for a redraw, so all the motion lives in onDraw. enable(false) freezes the view on a static
 * image.
 */
package org.calderel.teleri.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 带动态效果的WifiOrBluetooth切换按钮
 */

public class SwitchButton extends View {

    /**
     * Slider x in pixels, where 0 matches the initial LF state. While moving it overshoots to at
     * most -scaleWidth, or at least maxWidth + scaleWidth, before settling.
     */
    public int position = 0;
    public ActionType acType = ActionType.LF;
    /**
     * scaleWidth is the overshoot past each rest x. scalLen is the smaller step used inside that
     * overshoot, and stepLen is the step for the main travel.
     */
    public int scaleWidth;
    public int scalLen = 25;
    public int maxWidth;
    public Paint iconPaint;
    public Paint bitPaint;
    public int stepLen;
    public Bitmap bitmap;
    public Bitmap lBitmap;
    public Bitmap rBitmap;
    public int sliderWidth = 0;
    public Bitmap riBitmap;
    public Bitmap liBitmap;
    public Bitmap ldisBitmap;
    public Bitmap rdisBitmap;
    public List<Bitmap> bitmaps;
    public boolean isEnable = true;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Taps toggle from the start, as isEnable is true; enable(false) clears it.
        setClickable(true);
        scaleWidth = UIUtils.dip2px(6f);
        scalLen = UIUtils.dip2px(2f);
        stepLen = UIUtils.dip2px(3.5f);
        maxWidth = UIUtils.dip2px(26.5f);
        sliderWidth = UIUtils.dip2px(23f);
        bitPaint = new Paint();
        bitPaint.setAntiAlias(true);
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        // Each of these resources must be a BitmapDrawable; otherwise the cast throws and the view
        // cannot be built.
        bitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_icon_switch_circle)).getBitmap();
        lBitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_bg_switch_bluetooth)).getBitmap();
        rBitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_bg_switch_wifi)).getBitmap();
        riBitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_icon_bluetooth118)).getBitmap();
        liBitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_icon_wifi177)).getBitmap();
        ldisBitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_icon_switch_disable_wireless)).getBitmap();
        rdisBitmap = ((BitmapDrawable) ZXQApplication.getContext().getResources().getDrawable(R.drawable.home_icon_switch_disable_blueth)).getBitmap();
        bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        bitmaps.add(lBitmap);
        bitmaps.add(rBitmap);
        bitmaps.add(liBitmap);
        bitmaps.add(riBitmap);
        bitmaps.add(ldisBitmap);
        bitmaps.add(rdisBitmap);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and uses a fixed size: maxWidth + 2 × scaleWidth +
        // sliderWidth wide, and dip2px(26f) high.
        int width = maxWidth + scaleWidth * 2 + sliderWidth;
        int height = UIUtils.dip2px(26f);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Bitmaps are loaded only in the constructor, from the shared drawable cache. This check keeps
     * onDraw from drawing a missing or freed bitmap.
     */
    public final boolean isResAble() {
        return bitmap != null && lBitmap != null && rBitmap != null && liBitmap != null && riBitmap != null && ldisBitmap != null && rdisBitmap != null && !bitmap.isRecycled() && !lBitmap.isRecycled() && !rBitmap.isRecycled() && !liBitmap.isRecycled() && !riBitmap.isRecycled() && !ldisBitmap.isRecycled() && !rdisBitmap.isRecycled();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isResAble()) {
            return;
        }
        // While disabled, onDraw shows one of two fixed images chosen by side and schedules no
        // redraw. Any motion in progress halts at its current position and resumes from there once
        // the switch is enabled again.
        if (!isEnable) {
            if (getCurrentType() == 0) {
                canvas.drawBitmap(ldisBitmap, 0, 0, iconPaint);
            } else {
                canvas.drawBitmap(rdisBitmap, UIUtils.dip2px(4f), 0, iconPaint);
            }
            return;
        }
        switch (acType) {
            // Rest states draw once with no postInvalidate, which ends the frame loop. The slider
            // sits 1dp inward of position.
            case LF:
                canvas.drawBitmap(lBitmap, 0, 0, bitPaint);
                canvas.drawBitmap(bitmap, position + UIUtils.dip2px(1f), 0, bitPaint);//1dp偏移量
                iconPaint.setAlpha(255);
                canvas.drawBitmap(liBitmap, 0, 0, iconPaint);
                break;
            case RF:
                canvas.drawBitmap(rBitmap, 0, 0, bitPaint);
                canvas.drawBitmap(bitmap, position - UIUtils.dip2px(1f), 0, bitPaint);//1dp偏移量
                iconPaint.setAlpha(255);
                canvas.drawBitmap(riBitmap, 0, 0, iconPaint);
                break;
            // Moving left, each frame subtracts stepLen, or scalLen once position is already below
            // 0, until position is at or below -scaleWidth. For example, if dip2px gave maxWidth
            // 53, stepLen 7, scalLen 4 and scaleWidth 12, a start at 53 runs 46, 39, …, 4, -3, -7,
            // -11, -15, then breaks to the check below that sets LB.
            case LL:
                if (position > 0 - scaleWidth) {
                    position = position - (position < 0 ? scalLen : stepLen);
                    if (position > maxWidth / 2) {
                        canvas.drawBitmap(rBitmap, 0, 0, bitPaint);
                    } else {
                        canvas.drawBitmap(lBitmap, 0, 0, bitPaint);
                    }
                    canvas.drawBitmap(bitmap, position, 0, bitPaint);
                    if (position < sliderWidth + stepLen) {
                        // The left icon's alpha is full at or below 0 and falls as position grows.
                        // The icon is drawn only while position is under sliderWidth + stepLen.
                        iconPaint.setAlpha(position > 0 ? (int) (255 * (1 - position * .01f / (sliderWidth + stepLen))) : 255);
                        canvas.drawBitmap(liBitmap, 0, 0, iconPaint);
                    }
                    postInvalidate();
                    return;
                }
                break;
            // Mirror of LL. With the same numbers, a start at 0 runs 7, 14, …, 49, 56 in stepLen
            // steps, then 60, 64, 68 in scalLen steps past maxWidth. At 68, which is at least 65,
            // it breaks into the RB check.
            case RR:
                if (position < maxWidth + scaleWidth) {
                    position = position + (position > maxWidth ? scalLen : stepLen);
                    if (position > maxWidth / 2) {
                        canvas.drawBitmap(rBitmap, 0, 0, bitPaint);
                    } else {
                        canvas.drawBitmap(lBitmap, 0, 0, bitPaint);
                    }
                    canvas.drawBitmap(bitmap, position, 0, bitPaint);
                    if (position > maxWidth - sliderWidth - stepLen) {
                        iconPaint.setAlpha(position < maxWidth ? (int) (255 * ((sliderWidth + stepLen - (maxWidth - position)) * .01f / (sliderWidth + stepLen))) : 255);
                        canvas.drawBitmap(riBitmap, 0, 0, iconPaint);
                    }
                    postInvalidate();
                    return;
                }
                break;
            // Bounces back from the left overshoot in scalLen steps: -15 becomes -11, -7, -3, 1.
            // At 1 the case breaks, so the LF check below snaps position to 0.
            case LB:
                if (position < 0) {
                    position += scalLen;
                    canvas.drawBitmap(lBitmap, 0, 0, bitPaint);
                    canvas.drawBitmap(bitmap, position, 0, bitPaint);
                    iconPaint.setAlpha(255);
                    canvas.drawBitmap(liBitmap, 0, 0, iconPaint);
                    postInvalidate();
                    return;
                }
                break;
            // Right bounce: 68 becomes 64, 60, 56, 52, then the RF check below snaps 52 up to
            // maxWidth.
            case RB:
                if (position > maxWidth) {
                    position -= scalLen;
                    canvas.drawBitmap(rBitmap, 0, 0, bitPaint);
                    canvas.drawBitmap(bitmap, position, 0, bitPaint);
                    iconPaint.setAlpha(255);
                    canvas.drawBitmap(riBitmap, 0, 0, iconPaint);
                    postInvalidate();
                    return;
                }
                break;
        }
        // Reached after a case breaks. These four checks pick the next state from position alone,
        // in this order. The acType tests in the last two stop a resting LF or RF from redrawing
        // forever.
        if (position <= -scaleWidth) {
            acType = ActionType.LB;
            canvas.drawBitmap(lBitmap, 0, 0, bitPaint);
            canvas.drawBitmap(bitmap, position, 0, bitPaint);
            iconPaint.setAlpha(255);
            canvas.drawBitmap(liBitmap, 0, 0, iconPaint);
            postInvalidate();
            return;
        }
        if (position >= maxWidth + scaleWidth) {
            acType = ActionType.RB;
            canvas.drawBitmap(rBitmap, 0, 0, bitPaint);
            canvas.drawBitmap(bitmap, position, 0, bitPaint);
            iconPaint.setAlpha(255);
            canvas.drawBitmap(riBitmap, 0, 0, iconPaint);
            postInvalidate();
            return;
        }
        // The snap window runs from 0 to scaleWidth, so a bounce ending anywhere in it lands
        // exactly on 0. One more frame then draws the LF case, which stops.
        if (position >= 0 && position <= scaleWidth && acType != ActionType.LF) {
            acType = ActionType.LF;
            position = 0;
            canvas.drawBitmap(lBitmap, 0, 0, bitPaint);
            canvas.drawBitmap(bitmap, position, 0, bitPaint);
            iconPaint.setAlpha(255);
            canvas.drawBitmap(liBitmap, 0, 0, iconPaint);
            postInvalidate();
            return;
        }
        if (position <= maxWidth && position >= maxWidth - scaleWidth && acType != ActionType.RF) {
            position = maxWidth;
            acType = ActionType.RF;
            canvas.drawBitmap(rBitmap, 0, 0, bitPaint);
            canvas.drawBitmap(bitmap, position, 0, bitPaint);
            iconPaint.setAlpha(255);
            canvas.drawBitmap(riBitmap, 0, 0, iconPaint);
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or non-clickable switch falls back to the default View handling.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // Only the release toggles. Returning true for every action consumes ACTION_DOWN,
            // which is needed to receive the UP. A tap during an animation reverses from the
            // current position, because the side is read from acType and not from where the slider
            // is.
            case MotionEvent.ACTION_UP:
                if (acType == ActionType.LF || acType == ActionType.LL || acType == ActionType.LB) {
                    // switchToR already fires onViewChange(1), so the listener sees onViewChange
                    // before onChange.
                    switchToR();
                    if (onChangeListener != null) {
                        onChangeListener.onChange(1);
                    }
                } else if (acType == ActionType.RF || acType == ActionType.RR || acType == ActionType.RB) {
                    switchToL();
                    if (onChangeListener != null) {
                        onChangeListener.onChange(0);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps come from the shared drawable cache, which other switches and a later attach
        // draw from too, so they are not recycled here.
    }

    public OnChangeListener onChangeListener;

    public void switchToR() {
        // A call while already on the right side, resting or moving, does nothing and notifies no
        // one.
        if (acType == ActionType.RF || acType == ActionType.RR || acType == ActionType.RB) {
            return;
        }
        acType = ActionType.RR;
        if (onChangeListener != null) {
            onChangeListener.onViewChange(1);
        }
        postInvalidate();
    }

    public void switchToL() {
        if (acType == ActionType.LF || acType == ActionType.LL || acType == ActionType.LB) {
            return;
        }
        acType = ActionType.LL;
        if (onChangeListener != null) {
            onChangeListener.onViewChange(0);
        }
        postInvalidate();
    }

    /**
     * 添加转换监听
     */
    public void addOnchageListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * 0:左侧,1:右侧
     */
    public int getCurrentType() {
        // The side follows acType, not position, so a switch still moving left already reports 0.
        if (acType == ActionType.LF || acType == ActionType.LL || acType == ActionType.LB) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Sets both the drawing flag and the View clickable and enabled flags, which onTouchEvent
     * checks. A disabled switch therefore ignores taps and shows its static image.
     */
    public void enable(boolean isEnable) {
        this.isEnable = isEnable;
        setClickable(isEnable);
        setEnabled(isEnable);
        postInvalidate();
    }

    /**
     * The prefix gives the side. LL and RR travel toward it, LB and RB bounce back from the
     * overshoot, and LF and RF rest there.
     */
    public enum ActionType {
        LL(1), LB(2), RR(3), RB(4), LF(5), RF(6);

        ActionType(int code) {
        }
    }

    /**
     * onViewChange is called from switchToR or switchToL whenever the side actually changes, by
     * tap or by code. onChange is called only for taps, after onViewChange.
     */
    public interface OnChangeListener {
        void onChange(int type);

        void onViewChange(int type);
    }
}
