/*
 * Styles a button-based badge from the Badge theme style. It hides the badge when its text is "0".
 * It uses the solid background when the text is empty and the countable one otherwise. Normal and
 * pressed states share one background and one text color, so pressing gives no visual change.
 * Colors come from the android background and textColor XML attributes: initColors reads them as
 * raw strings and restore parses them, with fixed fallbacks. setBackgroundColor lets callers
 * recolor an attached badge at runtime.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.model.style.Badge;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 文字为"0"时隐藏，无文字与有数字时使用不同背景颜色
 */

public class BadgeDecorator<TStyle extends Badge>
        extends TagDecorator<TStyle> {

    /**
     * Raw android:background and android:textColor attribute strings, kept so restore can re-parse
     * them each time it resets the colors.
     */
    public String background = "";
    public String textColor = "";

    @Override
    public void init(AppCompatButton view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);
        // Reads the literal XML text value; a null AttributeSet gives null text, which counts as
        // visible.
        String text = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        setVisible(view, text);
    }

    @Override
    public void initColors(Context context, AttributeSet attrs, boolean restore) {
        // Passing true stops the parent from building the text color list before background and
        // textColor are read; restore(restore) then builds it once when restore is false.
        super.initColors(context, attrs, true);
        if (attrs != null) {
            background = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
            textColor = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
        }
        restore(restore);
    }

    @Override
    public void restore(boolean isOne) {
        // Normal and pressed are set equal, so the badge has no pressed look; the flag only
        // decides whether the text ColorStateList is rebuilt now.
        super.restore(true);
        bgPressed = bgNormal = ColorUtil.parseColor(background,
                ColorUtil.parseColor("#FF13D9C9"));
        colorPressed = colorNormal = ColorUtil.parseColor(textColor, Color.WHITE);
        if (!isOne) {
            this.resetColorDrawable();
        }
    }

    @Override
    public Class getStyleClass() {
        return Badge.class;
    }

    @Override
    public Drawable createDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // The stroke uses the fill color, so the badge is a solid rounded shape, unlike the
        // parent's gradient outline mode.
        drawable.setStroke(UIUtils.dip2px(1.0F), color);
        return drawable;
    }

    @Override
    public String getBg_normal(TStyle style) {
        if(view == null) return "";
        // Example: empty text gives bg_solid and text "5" gives bg_countable. A detached decorator
        // returns an empty string.
        return TextUtils.isEmpty(view.getText())
                ? style.getBg_solid() : style.getBg_countable();
    }

    @Override
    public String getBg_pressed(TStyle style) {
        return getBg_normal(style);
    }

    @Override
    public String getColor_normal(TStyle style) {
        if(style == null) return "#FFFFFFFF";
        return style.getColor_normal();
    }

    @Override
    public String getColor_pressed(TStyle style) {
        return getColor_normal(style);
    }

    public void setVisible(AppCompatButton btn, String text) {
        // INVISIBLE rather than GONE keeps the badge's layout space, so neighbouring views do not
        // shift when the count reaches "0".
        btn.setVisibility("0".equals(text) ? View.INVISIBLE : View.VISIBLE);
    }

    public void setBackgroundColor(String hexColor) {
        // The current normal background is passed as the parse fallback.
        setBackgroundColor(ColorUtil.parseColor(hexColor, this.bgNormal));
    }

    public void setBackgroundColor(int Color) {
        // Does nothing while detached. Focused, pressed and selected all use one drawable. The
        // radius comes from the XML radius or half the view height, so any style radius is not
        // used here.
        if (view == null) return;
        this.bgPressed = this.bgNormal = Color;
        float radius = getRadius(null);
        Drawable normal = createDrawable(radius, bgNormal);
        Drawable pressed = createDrawable(radius, bgPressed);
        Drawable disabled = createDrawable(radius, bgDisabled);
        this.bgDrawable = createStateListDrawable(pressed, pressed, pressed, normal, disabled);
        view.setBackgroundDrawable(bgDrawable);
    }
}
