/*
 * Text field that shows a clear icon on the right while it holds text, clears the text when that
 * icon area is tapped, and can paint a highlighted rounded box behind the text to mark an error.
 * Text changes, focus changes and enabling all drive the same icon state, isShowDel plus the right
 * compound drawable. Typing also ends an active error. Callers listen for focus through the nested
 * listener interface, which is called before the icon is updated.
 */
package org.calderel.teleri.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;
import org.calderel.teleri.ui.utils.DisplayUtil;

/**
 * 清除文字输入控件
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {

    /**
     * 是否显示清除按钮
     */
    public boolean isShowDel;
    public RectF mHintRectF;
    public Paint mPaint;
    public boolean isError;
    /**
     * Holds the nested listener type, not View's. The real View listener set in init forwards to
     * it.
     */
    public OnFocusChangeListener onFocusChangeListener;
    /**
     * Last non-null right drawable passed to setCompoundDrawables, kept so the icon can be removed
     * and shown again. A right drawable set before init stays here even though init hides it.
     */
    public Drawable dRight;
    public Rect rBounds;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.onFocusChangeListener = focusChangeListener;
    }

    /**
     * 初始化数据
     */
    public final void init() {
        // 初始化清除按钮为隐藏
        setEditTextDrawable("");

        super.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }

                onFocusChangeImpl(v, hasFocus);
            }
        });

        // 监听文本框内容变化
        this.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Equal lengths, e.g. one character replaced by another, cannot change whether the
                // text is empty, so both the icon update and the error clearing are skipped.
                if (before == count) {
                    return;
                }

                if (isError) {
                    clearErrorHint();
                }
                setEditTextDrawable(charSequence);
            }
        });
    }

    /**
     * Gaining focus shows the icon only when there is text; on an empty field it leaves the icon
     * as it was.
     */
    public void onFocusChangeImpl(View v, boolean hasFocus) {
        if (hasFocus && this.getText().toString().length() > 0) { // 当焦点改变时，文本框内又有内容
            showDelIcon(true);
        }

        if (!hasFocus) { //控件失去焦点时隐藏按钮
            showDelIcon(false);
        }
    }

    public void setEditTextDrawable(CharSequence charSequence) {
        if (charSequence.length() == 0) {  //当文本长度为0时，按钮不现实
            isShowDel = false;
            setCompoundDrawables(null, null, null, null);
        } else { //显示按钮
            isShowDel = true;
            setCompoundDrawables(null, null, dRight, null);
        }
    }

    /**
     * Unlike setEditTextDrawable this ignores the text, so it can show the icon on an empty field.
     */
    public void showDelIcon(boolean isShowDel) {
        this.isShowDel = isShowDel;
        setCompoundDrawables(null, null, isShowDel ? dRight : null, null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled field hides the icon. Enabling it again does not bring the icon back until
        // the text or focus changes.
        if (!enabled) {
            showDelIcon(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isError) {
            // The paint and rectangle are made on the first error draw and then reused.
            if (mHintRectF == null) {
                mHintRectF = new RectF();
                mPaint = new Paint();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAntiAlias(true);
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.edt_hightlight));
            }

            // The box starts 5dp left of the text start. Its right edge is the larger of the view
            // width and the text width plus padding, minus the right padding, and it is inset 5dp
            // at top and bottom. E.g. width 300, padding 20 on each side, text 100 wide: hintWidth
            // 140, right edge 280.
            float hintWidth = getPaint().measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();
            mHintRectF.set(getPaddingLeft() - DisplayUtil.dip2px(5), DisplayUtil.dip2px(5), Math.max(getWidth(), hintWidth) - getPaddingRight(),
                    getHeight() - DisplayUtil.dip2px(5));
            // Drawn before super.onDraw so the text sits on top of the box; the corner radius 5 is
            // in pixels.
            canvas.drawRoundRect(mHintRectF, 5, 5, mPaint);
        }

        super.onDraw(canvas);
    }

    public void showErrorHint() {
        // Already in error: skips a redundant invalidate.
        if (isError) {
            return;
        }

        isError = true;
        invalidate();
    }

    public void clearErrorHint() {
        isError = false;
        invalidate();
    }

    @Override
    public void finalize() throws Throwable {
        dRight = null;
        rBounds = null;
        super.finalize();
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们抬起的位置来模拟它
     * 当抬起位置的x坐标大于 EditText的宽度 - 图标宽度的两倍 时我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dRight != null && isShowDel) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 在显示按钮时才会响应事件
                rBounds = dRight.getBounds();
                // The tap zone is the rightmost span of twice the icon width. E.g. a view 400 wide
                // with an icon 40 wide accepts x above 320; the vertical position is not checked.
                int x = (int) event.getX();
                // x轴范围内时
                if (x > getWidth() - rBounds.width() * 2) {
                    // 清空文本
                    setText("");
                }
            }
        }

        // The event still reaches EditText, so normal touch handling goes on. The clear fires
        // onTextChanged, which hides the icon.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null right drawables leave dRight unchanged.
        if (right != null) {
            dRight = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

	public interface OnFocusChangeListener {
		void onFocusChange(View v, boolean hasFocus);
	}
}
