/*
 * Styles a tag as a GhostButtonDecorator variant. After the parent reads colors, initColors moves
 * the normal values into the pressed slots and sets normal and disabled to one fixed color. The
 * tag therefore shows its configured color only when pressed. Style lookups map pressed background
 * and text to color_selected, and the corner radius defaults to half the layout height.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.model.style.Tag;

/**
 * 标签Decorator
 */
public class TagDecorator<TStyle extends Tag> extends GhostButtonDecorator<TStyle> {

    @Override
    public void initColors(Context context, AttributeSet attrs, boolean needReset) {
        // Passes true to the parent whatever the argument; the local resetColorDrawable runs only
        // when the caller passed false.
        super.initColors(context, attrs, true);

        // Order matters: bgPressed must copy bgNormal before bgNormal is overwritten with
        // bgDisabled.
        bgPressed = bgNormal; bgNormal = bgDisabled;
        colorPressed = colorNormal; colorNormal = colorDisabled = ColorUtil.parseColor("#FF666666");
        if (!needReset)
            resetColorDrawable();
    }

    @Override
    public Class getStyleClass() {
        return Tag.class;
    }

    @Override
    public String getBg_pressed(TStyle style) {
        return style.getColor_selected();
    }

    @Override
    public String getColor_pressed(TStyle style) {
        return style.getColor_selected();
    }

    @Override
    public int getRadius(TStyle style) {
        if (view == null)
            return 0;
        // A corner_radius of 0 or more wins; anything below 0 means the radius is derived from the
        // height.
        if (style != null && style.getCorner_radius() > -1)
            return style.getCorner_radius();

        AppCompatButton button = view;
        ViewGroup.LayoutParams params = button.getLayoutParams();
        if (params == null)
            return 0;
        // Half the layout height, so 60px gives 30; MATCH_PARENT (-1) gives 0 and WRAP_CONTENT
        // (-2) gives -1 through integer division.
        return params.height / 2;
    }

    @Override
    public String getBg_normal(TStyle style) {
        return "#FF666666";
    }

    @Override
    public String getColor_normal(TStyle style) {
        return "#FF666666";
    }
}
