/*
 * Spinning ring used as a loading indicator. init reads stroke width, color and a theme flag from
 * XML, then sets up a stroke paint and a LoadingDecorator and switches the view to a software
 * layer. onDraw strokes a circle with a sweep gradient running from a fully transparent copy of
 * the loading color to the color itself. A RotateAnimation supplies the spin and setVisibility
 * starts and stops it, while color changes drop the cached gradient so the next draw rebuilds it.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.LoadingDecorator;

public class BanmaLoading
        extends View
        implements LoadingDecorator.LoadingView, DecoratorOwner {

    public RotateAnimation mAnimation;
    public Paint mPaint;
    public SweepGradient mSweepGradient;
    public LoadingDecorator decorator = null;

    //===========属性============
    public float mStrokeDp;
    /**
     * Default color when the XML gives none; also the base for the transparent gradient start.
     */
    public int mLoadingColor = Color.parseColor("#FF13D9C9");
    /**
     * When false, setColor calls through the LoadingView interface are ignored, while updateColor
     * still applies.
     */
    public boolean mLoadingTheme = true;

    public BanmaLoading(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BanmaLoading);
        // getDimension returns pixels, and the fallback 6 is also taken as pixels.
        mStrokeDp = a.getDimension(R.styleable.BanmaLoading_loadingStrokeWidth, 6);
        mLoadingColor = a.getColor(R.styleable.BanmaLoading_loadingColor, mLoadingColor);
        mLoadingTheme = a.getBoolean(R.styleable.BanmaLoading_loadingTheme, mLoadingTheme);
        a.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeDp);

        decorator = new LoadingDecorator();
        decorator.init(this, context, attrs);

        // 禁用硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setColor(int colorId) {
        if(!mLoadingTheme)
            return;
        // An equal color returns early and keeps the cached gradient.
        if(colorId == mLoadingColor)
            return;

        mLoadingColor = colorId;

        // Clearing the gradient makes onDraw build a new one with the new color.
        mSweepGradient = null;
        invalidate();
    }

    public void updateColor(int colorId) {
        if(colorId == mLoadingColor)
            return;

        mLoadingColor = colorId;

        mSweepGradient = null;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the rotation before the decorator is detached.
        if (mAnimation != null) {
            clearAnimation();
        }

        decorator.detach();

        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Built once, on the first measure: a full turn about the view's center every 1500 ms,
        // linear, repeating forever.
        if (null == mAnimation) {
            mAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(1500);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setRepeatMode(Animation.RESTART);
            mAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == mSweepGradient) {
            // The gradient is centered on the size at the first draw after it was cleared and is
            // kept until the color changes.
            mSweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, getStartColor(), mLoadingColor);
        }

        mPaint.setShader(mSweepGradient);
        // Radius is half the width minus 6 pixels; height is not used, so a non-square view gets a
        // circle sized by its width.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 6, mPaint);
        mPaint.setShader(null);
    }

    private int getStartColor() {
        // Integer.toHexString drops leading zeros, so the length depends on the alpha. Example:
        // 0xFF13D9C9 gives "ff13d9c9", and replacing the first two characters yields "#0013d9c9",
        // the same RGB with zero alpha.
        String color = Integer.toHexString(mLoadingColor);
        if (color.length() == 8) {
            color = "#00" + color.substring(2);
            return ColorUtil.parseColor(color, 0);
        } else if (color.length() == 6) {
            color = "#00" + color;
            return ColorUtil.parseColor(color, 0);
        }
        // Any other length, such as seven characters for an alpha below 0x10, gives 0.
        return 0;
    }

    public void startLoadingAnimation() {
        // Does nothing if an animation is already set; otherwise reuses the one from onMeasure or,
        // before the first measure, builds an identical one.
        if (null == this.getAnimation() && null != mAnimation) {
            this.startAnimation(mAnimation);
            return;
        }
        if (null == this.getAnimation() && null == mAnimation) {
            mAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(1500);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setRepeatMode(Animation.RESTART);
            mAnimation.setRepeatCount(Animation.INFINITE);
            this.startAnimation(mAnimation);
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        // Clearing first stops any current animation before the new one is set.
        this.clearAnimation();
        super.startAnimation(animation);
    }

    /**
     * 修改visibility属性时同时设置动画开关，应对父子关系的可见性及生命周期
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        // Any value other than VISIBLE, INVISIBLE included, stops the rotation.
        if (visibility == View.VISIBLE) {
            this.startLoadingAnimation();
        } else {
            this.clearAnimation();
        }
    }

    public Decorator getDecorator(){
        return decorator;
    }
}
