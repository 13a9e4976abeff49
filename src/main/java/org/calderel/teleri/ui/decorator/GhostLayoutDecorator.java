/*
 * Gives a ViewGroup a rounded background with a solid fill and a 1dp outline, and switches the
 * outline to the pressed colour in the focused, pressed and selected states. The colours start
 * from built-in defaults, init may override them from XML attributes, onStyle may override them
 * again from a Button style, and restore puts the defaults back. When onStyle gets no style it
 * reuses the drawable that onLayout built. That drawable's radius is half the measured height at
 * the moment onLayout first ran. Until onLayout has run, a null style leaves the background as it
 * was.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Button;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 幽灵透明样式
 *
 * @param <TStyle> 样式类型
 */
public class GhostLayoutDecorator<TStyle extends Button> extends BaseDecorator<ViewGroup, TStyle> {

    /**
     * Both colours are ARGB ints that init, onBackgroundColor and restore overwrite. They carry
     * state from one call to the next, so a style that omits one colour keeps the value from
     * earlier calls.
     */
    public int bgNormal = ColorUtil.parseColor("#804F535A");
    public int bgPressed = ColorUtil.parseColor("#FF13D9C9");
    /**
     * Stays null until onLayout runs, and is read only by onStyle when no style is given.
     */
    public Drawable bgDrawable;

    /**
     * Instance initialisers run in textual order, so these fields capture the starting colours
     * above before any call changes them; restore copies them back.
     */
    public final int BG_NORMAL_DEFAULT = bgNormal;
    public final int BG_PRESSED_DEFAULT = bgPressed;

    @Override
    public void init(ViewGroup view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.Styleable);
            // Passing the current value as the default keeps the built-in colour when the
            // attribute is absent.
            bgNormal = a.getColor(R.styleable.Styleable_style_bg_normal, bgNormal);
            bgPressed = a.getColor(R.styleable.Styleable_style_bg_pressed, bgPressed);
        } catch (Throwable e) {
            // 解析失败时保留已读取的值
        } finally {
            // The recycle sits in finally so the TypedArray is released even when reading throws;
            // a stays null if obtainStyledAttributes itself failed.
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void restore(boolean attach) {
        super.restore(attach);
        bgNormal = BG_NORMAL_DEFAULT;
        bgPressed = BG_PRESSED_DEFAULT;
    }

    @Override
    public void onStyle(TStyle style) {
        if (view == null) {
            return;
        }

        if (style == null) {
            if (bgDrawable != null) {
                view.setBackground(bgDrawable);
            }
        } else {
            onBackgroundColor(style);
        }
    }

    @Override
    public Class getStyleClass() {
        return Button.class;
    }

    public void onBackgroundColor(TStyle style) {
        if (view == null) {
            return;
        }

        // A null or empty colour string leaves the previous colour in place.
        if (!TextUtils.isEmpty(style.getBg_normal()))
            bgNormal = ColorUtil.parseColor(style.getBg_normal());

        if (!TextUtils.isEmpty(style.getBg_pressed()))
            bgPressed = ColorUtil.parseColor(style.getBg_pressed());

        float radius = getRadius(style);

        // In the pressed look the fill is bgNormal and the outline is bgPressed. In the normal
        // look both fill and outline are bgNormal, so only the 1dp ring changes colour on press.
        Drawable drawablePressed = createDrawable(radius, bgPressed, bgNormal);
        Drawable drawableNormal = createDrawable(radius, bgNormal, bgNormal);

        StateListDrawable drawable = createStateListDrawable(drawablePressed, drawablePressed, drawablePressed, drawableNormal, drawableNormal);
        view.setBackground(drawable);
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so the focused, pressed and
     * selected entries must come before the plain enabled one. An enabled view that is pressed
     * therefore shows pressedDrawable, and a disabled view falls through to the last entry.
     */
    public StateListDrawable createStateListDrawable(Drawable focusedDrawable,
                                                     Drawable pressedDrawable,
                                                     Drawable checkedDrawable,
                                                     Drawable enableDrawable,
                                                     Drawable disableDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        return drawable;
    }

    /**
     * setCornerRadii takes an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, hence eight copies of one value. color is the 1dp stroke and bg
     * is the fill.
     */
    public Drawable createDrawable(float radiu, int color, int bg) {
        float[] rids = new float[8];
        for (int n = 0; n < rids.length; n++) {
            rids[n] = radiu;
        }
        GradientDrawable d = new GradientDrawable();
        d.setColor(bg);
        d.setCornerRadii(rids);
        d.setStroke(UIUtils.dip2px(1.0F), color);
        return d;
    }


    public int getRadius(TStyle style) {
        if (view == null) {
            return 0;
        }

        // A corner_radius of 0 or more counts as set and is converted from dp. A value of -1 or
        // below gives a pill shape of half the measured height: a view 96px tall gets 48px, and an
        // unmeasured view gets 0.
        return (style != null && style.getCorner_radius() > -1) ?
                UIUtils.dip2px(style.getCorner_radius()) : view.getMeasuredHeight() / 2;
    }

    public void onLayout() {
        // 只初始化一次
        if (bgDrawable == null) {
            float radius = getRadius(null);
            Drawable drawablePressed = createDrawable(radius, bgPressed, bgNormal);
            // Stroke colour 0 is fully transparent, so here the idle state has no visible outline,
            // unlike in onBackgroundColor.
            Drawable drawableNormal = createDrawable(radius, 0, bgNormal);
            bgDrawable = createStateListDrawable(drawablePressed, drawablePressed, drawablePressed, drawableNormal, drawableNormal);

            postInvalidate();
        }
    }
}
