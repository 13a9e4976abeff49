/*
 * Themes an AppCompatButton. Text colors go into a ColorStateList and background colors into a
 * StateListDrawable, both keyed on focused, pressed, selected, enabled and disabled states. init
 * reads the XML style attributes and textColor, then initColors builds the first text color list.
 * With a Button theme style, onStyle rebuilds background and text from it; with none, it reapplies
 * the cached colorDrawable and bgDrawable. The corner radius comes from the style, then the XML
 * attribute, then half the view height. mIsGradient turns filled shapes into transparent outlines,
 * and with mBgtext the text takes the background colors.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Button;
import org.calderel.teleri.ui.utils.UIUtils;

public class ButtonDecorator<TStyle extends Button>
        extends BaseDecorator<AppCompatButton, TStyle> {

    /**
     * -1 means no XML radius, so getRadius falls back to half the view height.
     */
    public int cornerRadius = -1;
    public int colorNormal = -1;    //textcolor
    public int colorPressed = -1;
    public int colorDisabled = ColorUtil.parseColor("#7FFFFFFF");
    public ColorStateList colorDrawable = null;
    public int bgNormal = ColorUtil.parseColor("#FF13D9C9");
    public int bgPressed = ColorUtil.parseColor("#4D13D9C9");
    public int bgDisabled = ColorUtil.parseColor("#FFD1D4DA");
    public Drawable bgDrawable = null;
    public boolean mIsGradient;
    public boolean mUseColor;
    public boolean mBgtext;
    /**
     * Initialised from the field defaults at construction, before init reads the XML background
     * colors, so they keep the hard-coded values until onTextColor copies style colors in.
     */
    public int bgTextPressed = bgPressed;
    public int bgTextNormal = bgNormal;
    public int bgTextDisabled = bgDisabled;
    public boolean isDark = true;

    @Override
    public void init(AppCompatButton v, Context ctx, AttributeSet a) {
        super.init(v, ctx, a);
        TypedArray array = null;

        try {
            array = ctx.obtainStyledAttributes(a, R.styleable.Styleable);
            mUseColor = array.getBoolean(R.styleable.Styleable_style_use_color, true);
            cornerRadius = array.getDimensionPixelSize(R.styleable.Styleable_style_corner_radius, -1);
            mIsGradient = array.getBoolean(R.styleable.Styleable_style_is_gradient, false);
            isDark = array.getBoolean(R.styleable.Styleable_style_button_dark,true);
            mBgtext = array.getBoolean(R.styleable.Styleable_style_bg_text, false);
            bgNormal = array.getColor(R.styleable.Styleable_style_bg_normal, bgNormal);
            bgPressed = array.getColor(R.styleable.Styleable_style_bg_pressed, bgPressed);
            bgDisabled = array.getColor(R.styleable.Styleable_style_bg_disabled, bgDisabled);
            // Raw value: a "#" literal sets normal and pressed alike. An "@" reference is a
            // resource id whose ColorStateList is sampled for the enabled and pressed states,
            // keeping the current values when no state matches.
            String val = a.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
            if (!TextUtils.isEmpty(val)) {
                if (val.startsWith("#")) {
                    colorPressed = colorNormal = ColorUtil.parseColor(val);
                } else if (val.startsWith("@")) {
                    int id = Integer.parseInt(val.substring(1));
                    ColorStateList list = ctx.getResources().getColorStateList(id);
                    colorNormal = list.getColorForState(new int[] { android.R.attr.state_enabled }, colorNormal);
                    colorPressed = list.getColorForState(new int[] { android.R.attr.state_pressed }, colorPressed);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so the defaults stay in force for any attribute not yet
            // read.
            e.printStackTrace();
        } finally {
            if (array != null) array.recycle();
        }

        this.initColors(ctx, a, false);
    }

    @Override
    public Class getStyleClass() {
        return Button.class;
    }

    @Override
    public void onStyle(TStyle style) {
        if (view == null) return;
        // No style in the theme: reuse the cached text colors and background.
        if (style == null) {
            if (colorDrawable != null) {
                view.setTextColor(colorDrawable);
            }
            if (bgDrawable != null) {
                view.setBackgroundDrawable(bgDrawable);
            }
        } else {
            if (style.isValid()) {
                onBackgroundColor(style);
            }
            if (style.isValid()) {
                onTextColor(style);
            }
        }
    }

    public void onTextColor(TStyle style) {
        if (view == null) {
            return;
        }
        // In gradient text mode the text colors follow the style's background colors, so the
        // outline and the text match.
        if (mIsGradient && mBgtext) {
            bgTextNormal = ColorUtil.parseColor(style.getBg_normal());
            bgTextPressed = ColorUtil.parseColor(style.getBg_pressed());
        }
        resetColorDrawable();
        view.setTextColor(colorDrawable);
    }

    public void initColors(Context context, AttributeSet a, boolean isSuper) {
        // Subclasses pass true to defer this until their own colors are set.
        if (!isSuper) {
            resetColorDrawable();
        }
    }

    public String getBg_normal(TStyle style) {
        return style.getBg_normal();
    }

    public String getBg_pressed(TStyle style) {
        return style.getBg_pressed();
    }

    public void onBackgroundColor(TStyle style) {
        if (view == null) return;
        // mUseColor takes colors from the theme style, with unparsable ones becoming transparent;
        // otherwise the decorator's own XML or default colors are used.
        if (mUseColor) {
            Drawable normal = createDrawable(getRadius(style), getBg_normal(style));
            Drawable pressed = createDrawable(getRadius(style), getBg_pressed(style));
            Drawable focused = pressed != null ? pressed : normal;
            Drawable disabled = createDrawable(getRadius(style), bgDisabled);
            view.setBackgroundDrawable(createStateListDrawable(focused, focused, focused, normal, disabled));
        } else {
            Drawable normal = createDrawable(getRadius(style), bgNormal);
            Drawable pressed = createDrawable(getRadius(style), bgPressed);
            Drawable focused = pressed;
            Drawable disabled = createDrawable(getRadius(style), bgDisabled);
            view.setBackgroundDrawable(createStateListDrawable(focused, pressed, focused, normal, disabled));
        }
    }

    public void resetColorDrawable() {
        int[] actived;
        // A ColorStateList picks the first entry whose states match, so focused, pressed and
        // selected must come before enabled. A pressed, enabled button matches the pressed entry
        // and gets colorPressed, not colorNormal.
        if (mIsGradient && mBgtext) {
            actived = new int[] { bgTextPressed, bgTextPressed, bgTextPressed, bgTextNormal, bgTextDisabled };
        } else {
            actived = new int[] { colorPressed, colorPressed, colorPressed, colorNormal, colorDisabled };
        }
        colorDrawable = new ColorStateList(new int[][] { new int[] { android.R.attr.state_focused },
                new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_selected },
                new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled } }, actived);
    }

    public Drawable createDrawable(float radius, String hexColor) {
        return createDrawable(radius, ColorUtil.parseColor(hexColor, Color.TRANSPARENT));
    }

    public Drawable createDrawable(float radius, int color) {
        // RoundRectShape and setCornerRadii both take eight values, an x and a y radius for each
        // corner, all equal here.
        float[] r = new float[8];
        for (int i = 0; i < 8; ++i) {
            r[i] = radius;
        }
        // Gradient mode draws a 2dp outline in the color over a transparent fill; otherwise the
        // shape is filled with the color.
        if (mIsGradient) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            drawable.setCornerRadii(r);
            drawable.setStroke(UIUtils.dip2px(2.0F), color);
            return drawable;
        }
        ShapeDrawable shape = new ShapeDrawable();
        shape.setShape(new RoundRectShape(r, null, null));
        shape.getPaint().setColor(color);
        return shape;
    }

    public StateListDrawable createStateListDrawable(Drawable focused, Drawable pressed, Drawable selected, Drawable normal, Drawable disabled) {
        // States are added in the same order as the text ColorStateList, since StateListDrawable
        // also uses the first matching entry.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_focused }, focused);
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
        drawable.addState(new int[] { android.R.attr.state_selected }, selected);
        drawable.addState(new int[] { android.R.attr.state_enabled }, normal);
        drawable.addState(new int[] { -android.R.attr.state_enabled }, disabled);
        return drawable;
    }

    public int getRadius(TStyle style) {
        if (view == null) return 0;
        // A style radius of 0 or more is in dp and takes priority; 0 gives square corners.
        // Example: with no style radius, no XML radius and a height of 96px, the radius is 48px, a
        // pill shape. Before layout the height is 0, so the radius is 0.
        if (style != null && style.getCorner_radius() > -1) {
            return UIUtils.dip2px(style.getCorner_radius());
        }
        return cornerRadius <= -1 ? view.getHeight() / 2 : cornerRadius;
    }

    public void onLayout() {
        // Builds the default background once, after layout when the height is known; cornerRadius
        // is then cached, so later height changes keep this radius.
        if (bgDrawable == null) {
            cornerRadius = getRadius(null);
            Drawable normal = createDrawable(cornerRadius, bgNormal);
            Drawable pressed = createDrawable(cornerRadius, bgPressed);
            Drawable focused = pressed;
            Drawable disabled = createDrawable(cornerRadius, bgDisabled);
            this.bgDrawable = createStateListDrawable(focused, pressed, focused, normal, disabled);
            postInvalidate();
        }
    }
}
