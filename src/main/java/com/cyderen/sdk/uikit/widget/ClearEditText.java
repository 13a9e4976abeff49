/*
 * Extends the platform text field with a clear button shown as the right compound drawable and an
 * optional highlighted background for errors. Text and focus changes decide whether the button
 * shows, and isShowDel tracks whether the drawable is currently set. Releasing a tap near the
 * right edge while the button shows empties the text. showErrorHint paints a rounded fill behind
 * the text until an edit that changes the length clears it.
 */
package com.cyderen.sdk.uikit.widget;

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

import com.cyderen.sdk.uikit.R;
import com.cyderen.sdk.uikit.customlistener.SimpleTextWatcher;
import com.cyderen.sdk.uikit.utils.DisplayUtil;

/**
 * 带有"×"的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {

    /**
     * 删除图标
     */
    public Drawable dRight;
    /**
     * 删除图标矩形区域
     */
    public Rect rBounds;

    /**
     * Caller's focus listener, run before the built-in icon logic; the overload at the end of the
     * class sets it and leaves the internal platform listener in place.
     */
    public OnFocusChangeListener onFocusChangeListener;

    /**
     * Created lazily on the first error draw and reused afterwards.
     */
    public Paint mPaint;
    public RectF mHintRectF;

    public interface OnFocusChangeListener {
        void onFocusChange(View view, boolean focus);
    }

    /**
     * 是否显示删除图标
     */
    public boolean isShowDel;

    /**
     * 是否显示错误提示
     */
    public boolean isError;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setEditTextDrawable("");

        // Registered on super so the one platform listener calls the caller's listener first and
        // then updates the clear icon.
        super.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
                onFocusChangeImpl(v, hasFocus);
            }
        });

        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits that keep the length unchanged, such as replacing one character with
                // another, return here, so they neither clear the error nor touch the icon.
                if (before == count) {
                    return;
                }
                if (isError) {
                    clearErrorHint();
                }
                setEditTextDrawable(s);
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        dRight = null;
        rBounds = null;
        super.finalize();
    }

    @Override
    public void onDraw(Canvas canvas) {

        float width;

        if (isError) {
            if (mHintRectF == null) {
                mHintRectF = new RectF();
                mPaint = new Paint();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAntiAlias(true);
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.bm_uikit_edt_hightlight));
            }
            width = getPaint().measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();
            // Example: view width 300, padding 10 on each side and text 100 wide give width 120,
            // so the right edge is max(300, 120) - 10 = 290; the box is inset 5 dp top and bottom.
            mHintRectF.set(getPaddingLeft() - DisplayUtil.INSTANCE.dip2px(5),
                    DisplayUtil.INSTANCE.dip2px(5),
                    Math.max(getWidth(), width) - getPaddingRight(),
                    getHeight() - DisplayUtil.INSTANCE.dip2px(5));
            // Drawn before super.onDraw so the text is painted over the highlight.
            canvas.drawRoundRect(mHintRectF, 5, 5, mPaint);
        }
        super.onDraw(canvas);
    }

    public void onFocusChangeImpl(View v, boolean hasFocus) {
        // Losing focus always hides the icon; gaining focus shows it only when there is text.
        if (hasFocus) {
            if (getText().toString().length() > 0) {
                showDelIcon(true);
            }
        }
        if (!hasFocus) {
            showDelIcon(false);
        }
    }

    /**
     * 设置〔x〕图标是否显示
     */
    public void setEditTextDrawable(CharSequence s) {
        if (s.length() == 0) {
            isShowDel = false;

            setCompoundDrawables(null,  // left
                    null,   // top
                    null, // right
                    null);  // bottom
        } else {
            isShowDel = true;

            setCompoundDrawables(null,  // left
                    null,   // top
                    dRight, // right
                    null);  // bottom
        }
    }

    /**
     * 显示删除图标
     */
    public void showDelIcon(boolean b) {
        isShowDel = b;
        setCompoundDrawables(null,
                null,
                b ? dRight : null,
                null);
    }

    public void showErrorHint() {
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

    /**
     * EditText设置是否可以使用
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            showDelIcon(false);
        }
    }

    // 设置删除图片
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {

        //获取记录图标
        if (right != null) {
            // Only non-null values are stored, so passing a null right drawable hides the icon but
            // keeps it for showDelIcon(true).
            dRight = right;
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //判断按压的点
        if (dRight != null && isShowDel && event.getAction() == MotionEvent.ACTION_UP) {
            rBounds = dRight.getBounds();
            final int x = (int) event.getX();
            // The hit zone is twice the icon's bounds width from the right edge: with a 480-wide
            // view and 40-wide bounds, releases at x above 400 clear the text.
            if (x > getWidth() - rBounds.width() * 2) {
                setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
