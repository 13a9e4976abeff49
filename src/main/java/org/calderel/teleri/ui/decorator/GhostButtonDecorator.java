/*
 * Decorates outlined buttons with a transparent fill. createDrawable returns a transparent shape
 * with a 1dp stroke in the given color, and the text colors come from the style's normal and
 * pressed colors. A style type string may list two types separated by "|", and setEnabled switches
 * status to choose between them, then requests a redraw. The corner radius comes from the common
 * Button style when the use-button-radius attribute is set, and otherwise from this style or a
 * default.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Button;
import org.calderel.teleri.ui.model.style.GhostButton;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 透明背景
 */

public class GhostButtonDecorator<TStyle extends GhostButton> extends ButtonDecorator<TStyle> {

    /**
     * Read from the Styleable attributes in init; defaults to false.
     */
    public boolean isUseBtnRadius;
    //当前状态,有多个style类型时决定使用哪一个
    public boolean status = true;
    /**
     * Parts of the last non-null type given to setStyleType; null until one is set.
     */
    public String[] styleTypes = null;

    @Override
    public void init(AppCompatButton view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.Styleable);
            isUseBtnRadius = a.getBoolean(R.styleable.Styleable_style_use_button_radius, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public Class getStyleClass() {
        return GhostButton.class;
    }

    @Override
    public String getStyleType() {
        // With "A|B", status true returns "A" and false returns "B"; a single type "A" is returned
        // whatever the status.
        if (styleTypes == null) {
            return super.getStyleType();
        } else if (styleTypes.length > 1) {
            return status ? styleTypes[0] : styleTypes[1];
        } else
            return styleTypes[0];
    }

    @Override
    public void setStyleType(String type) {
        if (type != null) {
            // split takes a regex, so the pipe is escaped; a null type keeps the earlier parts.
            styleTypes = type.split("\\|");
        }
        super.setStyleType(type);
    }

    @Override
    public void initColors(Context context, AttributeSet attrs, boolean skipCreate) {
        // Passes true for skipCreate to the parent, and restore then decides with the caller's own
        // flag.
        super.initColors(context, attrs, true);
        restore(skipCreate);
    }

    @Override
    public void restore(boolean skipCreate) {
        super.restore(true);
        // Equal values mean the ghost colors were already applied, so the method returns early
        // without recomputing the pressed and disabled colors or rebuilding the drawable.
        if (colorNormal == bgNormal) {
            return;
        }
        colorNormal = bgNormal;
        colorPressed = ColorUtil.parseColor("#4D13D9C9");
        if (isDark) {
            colorDisabled = ColorUtil.parseColor("#8F333333");
        } else {
            colorDisabled = ColorUtil.parseColor("#4DD1D4DA");
        }
        if (!skipCreate) {
            resetColorDrawable();
        }
    }

    @Override
    public Drawable createDrawable(float radius, @ColorInt int color) {
        final GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(Color.TRANSPARENT);
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setStroke(UIUtils.dip2px(1.0F), color);
        return normalDrawable;
    }

    @Override
    public int getRadius(TStyle style) {

        // With isUseBtnRadius, the shared "Button@common" style sets the radius. A missing style
        // or a radius of -1 or less gives half the view height, so a 48px-tall button gets 24px
        // pill ends. Otherwise the radius comes from this style, then cornerRadius if above -1,
        // then 5dp.
        if(isUseBtnRadius){
            Button button = (Button) ThemeManager.getTheme().getStyle("Button@common");
            if (button == null || button.getCorner_radius() <= -1) {
                return view.getHeight() / 2;
            }
            return UIUtils.dip2px(button.getCorner_radius());
        }
        else if (style == null || style.getCorner_radius() <= -1) {
            return cornerRadius > -1 ? cornerRadius : UIUtils.dip2px(5.0F);
        }
        return UIUtils.dip2px(style.getCorner_radius());
    }

    @Override
    public String getBg_normal(TStyle style) {
        // Both background hooks read the style's color fields rather than separate background
        // fields, so background and text use the same values.
        return style.getColor_normal();
    }

    @Override
    public String getBg_pressed(TStyle style) {
        return style.getColor_pressed();
    }

    @Override
    public void onTextColor(TStyle style) {
        if (view == null) {
            return;
        }
        colorNormal = ColorUtil.parseColor(getColor_normal(style), colorNormal);
        colorPressed = ColorUtil.parseColor(getColor_pressed(style), colorPressed);
        // colorDrawable is rebuilt from the new colors before it is applied as the text color.
        resetColorDrawable();
        view.setTextColor(colorDrawable);
    }

    public String getColor_normal(TStyle style) {
        return style.getColor_normal();
    }

    public String getColor_pressed(TStyle style) {
        return style.getColor_pressed();
    }

    /**
     * Returns true only when two or more style types are configured. With fewer, status stays as
     * it is and the call changes nothing.
     */
    public boolean setEnabled(boolean enable) {
        //只有配置了多个style类型时才切换状态
        if (styleTypes != null && styleTypes.length > 1) {
            status = enable;
            if (view != null) {
                postInvalidate();
            }
            return true;
        }
        return false;
    }
}
