/*
 * Reads an AppCompatTextView's XML attributes (corner radii, android:textColor,
 * android:background, android:alpha and the styleable color overrides) into current and default
 * colors, then applies colors and backgrounds when a style model arrives. onStyle either restores
 * the defaults captured in init or takes the model's colors. Text colors become a ColorStateList
 * and backgrounds a StateListDrawable of rounded ShapeDrawables. init must run first, because it
 * fills outerRadii and the defaults that onStyle(null) falls back to. setColor and
 * setSelectedColor change both the current and default colors before calling postInvalidate.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.TextView;
import org.calderel.teleri.ui.utils.StringUtils;

public class TextViewDecorator extends BaseDecorator<AppCompatTextView, TextView> {

    /**
     * getRadius returns this only when the model has no positive radius; at 0, createShapeDrawable
     * falls back to the per-corner outerRadii.
     */
    public int cornerRadius = 0;
    /**
     * Eight values, an x/y pair per corner, as RoundRectShape expects; init fills it and it stays
     * null before init runs.
     */
    public float[] outerRadii;
    public float alpha = 1f;
    /**
     * Second half of a "type|highlight" style type, used as the key for model.getColor_highlight.
     */
    public String styleTypeHighlight = "";//style_highlight

    //默认样式颜色
    public int defaultColorNormal = -1, defaultColorPressed = -1, defaultColorDisabled = -1;
    //当前样式颜色：缺省为默认颜色
    public int colorNormal = -1, colorPressed = -1, colorDisabled = ColorUtil.parseColor("#4DD1D4DA");

    /**
     * setTextColor reads this, and resetColorDrawable replaces it with a new list on each call.
     */
    public ColorStateList colorDrawable = null;

    /**
     * 0 means no color background, so onStyle and onBackgroundColor skip it as a fallback.
     */
    public int bgNormal = 0;//缺省背景
    public Drawable bgDrawable = null;//图片背景

    /**
     * setTextWithHighlight uses this; onStyle replaces it from the model.
     */
    public int colorHighlight = ColorUtil.parseColor("#13D9C9");
    @Override
    public void init(AppCompatTextView view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);

        // The XML background is kept in bgNormal or bgDrawable and painted later by onStyle, so
        // the view starts transparent.
        view.setBackgroundColor(Color.TRANSPARENT);

        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.Styleable);

            int radius_leftUp = ta.getDimensionPixelSize(R.styleable.Styleable_style_leftUp_radii, 0);
            int radius_rightUp = ta.getDimensionPixelSize(R.styleable.Styleable_style_rightUp_radii, 0);
            int radius_leftDown = ta.getDimensionPixelSize(R.styleable.Styleable_style_leftDown_radii, 0);
            int radius_rightDown = ta.getDimensionPixelSize(R.styleable.Styleable_style_rightDown_radii, 0);

            // Pairs run top-left, top-right, bottom-right, bottom-left, so the bottom-right radius
            // goes before the bottom-left one.
            float[] radius = new float[8];
            radius[0] = radius[1] = radius_leftUp;
            radius[2] = radius[3] = radius_rightUp;
            radius[4] = radius[5] = radius_rightDown;
            radius[6] = radius[7] = radius_leftDown;
            outerRadii = radius;

            int r1 = ta.getDimensionPixelSize(R.styleable.Styleable_style_corner_radius, 0);
            // A nonzero uniform radius overrides every corner, e.g. 8px sets all eight entries to
            // 8.
            if (r1 != 0) {
                for (int i = 0; i < 8; i++) {
                    outerRadii[i] = r1;
                }
            }

            //默认样式颜色：缺省为XML颜色
            String colorXML = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
            // The raw attribute is either a literal "#..." color or "@" followed by a decimal
            // resource id; a literal sets normal and pressed alike.
            if (!TextUtils.isEmpty(colorXML)) {
                if (colorXML.startsWith("#")) {
                    colorPressed = colorNormal = ColorUtil.parseColor(colorXML);
                } else if (colorXML.startsWith("@")) {
                    int id = Integer.parseInt(colorXML.substring(1));
                    ColorStateList colors = context.getResources().getColorStateList(id);
                    // The enabled state gives the normal color and the pressed state the pressed
                    // one; each keeps its previous value when the list has no match.
                    colorNormal = colors.getColorForState(new int[]{android.R.attr.state_enabled}, colorNormal);
                    colorPressed = colors.getColorForState(new int[]{android.R.attr.state_pressed}, colorPressed);
                }
            }
            //配置文件取值
            colorNormal = ColorUtil.parseColor(ta.getString(R.styleable.Styleable_style_color_normal), colorNormal);
            colorDisabled = ColorUtil.parseColor(ta.getString(R.styleable.Styleable_style_color_disabled), colorDisabled);
            // Snapshot restored by onStyle(null).
            defaultColorNormal = colorNormal;
            defaultColorDisabled = colorDisabled;
            defaultColorPressed = colorPressed;

            //缺省背景
            String bgXML = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
            if (!TextUtils.isEmpty(bgXML)) {
                if (bgXML.startsWith("#")) {
                    bgNormal = ColorUtil.parseColor(bgXML);
                } else if (bgXML.startsWith("@")) {
                    int id = Integer.parseInt(bgXML.substring(1));
                    bgDrawable = context.getResources().getDrawable(id);
                }
            }

            // Values above 1 are clamped to 1. The view's own alpha is reset to 1, and onStyle
            // applies this alpha to the text and background colors instead.
            alpha = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android", "alpha", 1f);
            if (alpha - 1f > 0.001f) {
                alpha = 1f;
            }
            view.setAlpha(1f);

        } catch (Exception e) {
            // A failure such as a non-numeric id after "@" is only printed, leaving fields as set
            // so far; the TypedArray is still recycled in finally.
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    @Override
    public Class getStyleClass() {
        return TextView.class;
    }

    @Override
    public void setStyleType(String type) {
        if (type != null) {
            // The split is on a literal pipe, e.g. "title|accent" gives styleType "title" and
            // styleTypeHighlight "accent"; without a pipe the old highlight key stays.
            String[] styleTypeArr = type.split("\\|");
            this.styleType = styleTypeArr[0];
            if (styleTypeArr.length > 1) {
                styleTypeHighlight = styleTypeArr[1];
            }
        }
        postInvalidate();
    }

    @Override
    public void onStyle(TextView model) {
        if (view == null) {
            return;
        }
        // A null model restores the colors captured in init or set by setColor and
        // setSelectedColor.
        if (model == null) {
            //恢复默认颜色
            resetColorDrawable(defaultColorNormal, defaultColorDisabled, defaultColorPressed);
            view.setTextColor(colorDrawable);

            if (bgDrawable != null) {
                view.setBackgroundDrawable(bgDrawable);
            } else if (bgNormal != 0) {
                view.setBackgroundDrawable(createShapeDrawable(getRadius(null), bgNormal));
            }

        } else {
            // The fallback is the view's current default text color, read before onTextColor
            // replaces it.
            colorHighlight = ColorUtil.parseColor(model.getColor_highlight(styleTypeHighlight), view.getTextColors().getDefaultColor());
            onTextColor(model);
            onBackgroundColor(model);
        }

        // For example, alpha 0.5 becomes 127 on every text color. mutate keeps the alpha change
        // from reaching other users of a shared resource drawable.
        if (1f - alpha > 0.0001f) {
            view.setTextColor(view.getTextColors().withAlpha((int) (alpha * 255)));
            if (view.getBackground() != null) {
                view.getBackground().mutate().setAlpha((int) (alpha * 255));
            }
        }
    }

    public final void onTextColor(TextView model) {
        if (view == null) {
            return;
        }
        colorNormal = ColorUtil.parseColor(model.getColor_normal(), colorNormal);
        // The pressed color falls back to the normal color, not to the previous pressed color.
        colorPressed = ColorUtil.parseColor(model.getColor_pressed(), colorNormal);
        colorDisabled = ColorUtil.parseColor(model.getColor_disabled(), colorDisabled);

        resetColorDrawable(colorNormal, colorDisabled, colorPressed);
        view.setTextColor(colorDrawable);
    }

    public void resetColorDrawable(int normal, int disabled, int pressed) {
        // ColorStateList takes the first matching spec, and a negative attribute means the state
        // is absent, so a focused or selected enabled view shows the pressed color.
        int colors[] = new int[]{disabled, pressed, pressed, pressed, normal};
        int states[][] = new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_focused}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {android.R.attr.state_enabled}};
        colorDrawable = new ColorStateList(states, colors);
    }

    public final void onBackgroundColor(TextView model) {
        if (view == null) {
            return;
        }
        // With no model background, the XML background is used; if there is none, the transparent
        // background from init stays.
        if (TextUtils.isEmpty(model.getBg_normal())) {
            if (bgDrawable != null) {
                view.setBackgroundDrawable(bgDrawable);
            } else if (bgNormal != 0) {
                view.setBackgroundDrawable(createShapeDrawable(getRadius(null), bgNormal));
            }
            return;
        }
        // Pressed and disabled both default to the normal color.
        int normal = ColorUtil.parseColor(model.getBg_normal(), bgNormal);
        int pressed = ColorUtil.parseColor(model.getBg_pressed(), normal);
        int disabled = ColorUtil.parseColor(model.getBg_disabled(), normal);

        ShapeDrawable shapeBgNormal = createShapeDrawable(getRadius(model), normal);
        ShapeDrawable shapeBgPressed = createShapeDrawable(getRadius(model), pressed);
        ShapeDrawable shapeBgDisabled = createShapeDrawable(getRadius(model), disabled);

        // Arguments follow the order focused, pressed, selected, enabled, disabled, so the first
        // three share the pressed shape.
        view.setBackgroundDrawable(createStateListDrawable(shapeBgPressed, shapeBgPressed, shapeBgPressed, shapeBgNormal, shapeBgDisabled));
    }

    public ShapeDrawable createShapeDrawable(float radius, int bgColor) {
        float[] outerRadiiTmp = new float[8];
        // A nonzero radius rounds all corners equally; 0 reuses the outerRadii array itself rather
        // than a copy.
        if (radius != 0) {
            for (int i = 0; i < 8; i++) {
                outerRadiiTmp[i] = radius;
            }
        } else {
            outerRadiiTmp = outerRadii;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(new RoundRectShape(outerRadiiTmp, null, null));
        shapeDrawable.getPaint().setColor(bgColor);
        return shapeDrawable;
    }

    public StateListDrawable createStateListDrawable(Drawable focused, Drawable pressed, Drawable selected, Drawable enabled, Drawable disabled) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable takes the first matching entry, so the specific states must be added
        // before the plain enabled one.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabled);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        return stateListDrawable;
    }

    public int getRadius(TextView model) {
        // A positive model radius wins; otherwise the field value is used, and 0 defers to
        // outerRadii.
        if (model != null && model.getCorner_radius() > 0) {
            return model.getCorner_radius();
        }
        return cornerRadius;
    }

    public void setTextWithHighlight(final String strAll, final String strHighlight) {
        // Before a view is attached, the call is handed to postpone and retried with the same
        // strings.
        if (view == null) {
            postpone(new Runnable() {
                public void run() {
                    setTextWithHighlight(strAll, strHighlight);
                }
            });
        } else {
            view.setText(StringUtils.StringFormatUtil(strAll, strHighlight, colorHighlight));
        }
    }

    public void setSelectedColor(String selectedColor) {
        // Setting the default as well keeps the color after a later onStyle(null).
        colorPressed = ColorUtil.parseColor(selectedColor, colorPressed);
        defaultColorPressed = colorPressed;
        postInvalidate();
    }

    public void setColor(String color) {
        // Normal and pressed become the same color, and both defaults follow.
        colorPressed = colorNormal = ColorUtil.parseColor(color, colorNormal);
        defaultColorNormal = colorNormal;
        defaultColorPressed = colorPressed;
        postInvalidate();
    }

}
