/*
 * Styles an image button on top of ImageViewDecorator by building state lists for both the
 * background and the image. The focused, pressed and selected states share one look, enabled shows
 * another, and disabled shows a third. init reads pressed and disabled colours and images from
 * XML, and may also fill a fixed three-colour pressed gradient. onStyle applies either those
 * defaults, through onBackgroundDefault and onImageDefault, or an ImageButton style, through
 * onGradient, onBackgroundColor and onImage. While view is still null, onStyle hands a repeat of
 * itself to postpone. A missing pressed or disabled background or bitmap falls back to the normal
 * one.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.ImageButton;

/**
 * 图片按钮样式
 */
public class ImageButtonDecorator<TView extends AppCompatImageView, TStyle extends ImageButton> extends ImageViewDecorator<TView, TStyle> {

    /**
     * These hold the framework state attributes. A leading minus in a state set means the state
     * must be absent, so -enabled matches a disabled view.
     */
    public static int enabled = android.R.attr.state_enabled;
    public static int focused = android.R.attr.state_focused;
    public static int pressed = android.R.attr.state_pressed;
    public static int selected = android.R.attr.state_selected;

    // Properties
    public String bgPressed = "";
    /**
     * bgPressed and bgDisabled become null when the XML attribute is missing. Every later use goes
     * through TextUtils.isEmpty, which treats null and empty alike.
     */
    public String bgDisabled = "";
    public Drawable imagePressed = null;
    public Drawable imageDisabled = null;
    //渐变色
    public List<String> bgPressGradient = new ArrayList<>();
    /**
     * The press gradient list is filled only when isPressGradient is set together with the green
     * or the yellow flag, and green wins if both are set.
     */
    public boolean isPressGradient = false;
    public boolean isPressGradientGreen = false;
    public boolean isPressGradientYellow = false;

    @Override
    public void init(TView view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);
        TypedArray a = null;

        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.Styleable);
            bgPressed = a.getString(R.styleable.Styleable_style_bg_pressed);
            bgDisabled = a.getString(R.styleable.Styleable_style_bg_disabled);
            imagePressed = a.getDrawable(R.styleable.Styleable_style_image_pressed);
            imageDisabled = a.getDrawable(R.styleable.Styleable_style_image_disabled);
            isPressGradient = a.getBoolean(R.styleable.Styleable_style_is_gradient, isPressGradient);
            isPressGradientGreen = a.getBoolean(R.styleable.Styleable_style_is_green, isPressGradientGreen);
            isPressGradientYellow = a.getBoolean(R.styleable.Styleable_style_is_yellow, isPressGradientYellow);

            // isPressGradient on its own, without a colour flag, leaves the list empty, so the
            // pressed background falls back to bgPressed.
            if (isPressGradient && isPressGradientGreen) {
                //渐变色
                bgPressGradient.add("#FFFFFFFF");
                bgPressGradient.add("#FFF9FFFF");
                bgPressGradient.add("#FFCBF9F9");
            } else if (isPressGradient && isPressGradientYellow) {
                //渐变色
                bgPressGradient.add("#FFFFFFFF");
                bgPressGradient.add("#FFF9F8F5");
                bgPressGradient.add("#FFFFD58A");
            }

        } catch (Throwable e) {
            // 解析失败时保留已读取的值
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public Class getStyleClass() {
        return ImageButton.class;
    }

    @Override
    public void onStyle(TStyle style) {
        if (view == null) {
            // view is still null, so the call is handed to postpone as a lambda that repeats it
            // with the same style.
            postpone(() -> onStyle(style));
            return;
        }

        if (style == null) {
            onBackgroundDefault();
            onImageDefault();
        } else {
            // bg_gradient must not be null here, because only its size is checked. A non-empty
            // gradient wins over bg_normal, and when the style has neither, the background is
            // unchanged.
            List<String> bgGradient = style.getBg_gradient();
            if (bgGradient.size() > 0) {
                onGradient(getRadius(style), bgGradient);
            } else if (!TextUtils.isEmpty(style.getBg_normal())) {
                onBackgroundColor(style);
            }

            // The image changes only when the style names a normal image; pressed or disabled
            // images on their own do nothing.
            if (!TextUtils.isEmpty(style.getImage_normal()))
                onImage(style);
        }
    }

    public final void onBackgroundDefault() {
        if (view == null) {
            return;
        }

        // Without a normal colour no background is built at all, even when pressed or disabled
        // colours are set.
        if (TextUtils.isEmpty(bgNormal))
            return;

        ShapeDrawable drawableNormal = createShapeDrawable(getRadius(null), bgNormal);
        ShapeDrawable drawablePressed = null;

        // The pressed look is chosen in this order: the XML gradient list, then bgPressed, then
        // the normal drawable.
        if (bgPressGradient.size() > 0) {

            int[] colors = new int[bgPressGradient.size()];
            for (int i = 0; i < bgPressGradient.size(); i++) {
                colors[i] = ColorUtil.parseColor(bgPressGradient.get(i));
            }

            drawablePressed = createShapeDrawable(colors);

        } else if (!TextUtils.isEmpty(bgPressed)) {
            drawablePressed = createShapeDrawable(getRadius(null), bgPressed);
        }

        if (drawablePressed == null) {
            drawablePressed = drawableNormal;
        }

        ShapeDrawable drawableDisabled = null;
        if (!TextUtils.isEmpty(bgDisabled)) {
            drawableDisabled = createShapeDrawable(getRadius(null), bgDisabled);
        }

        if (drawableDisabled == null) {
            drawableDisabled = drawableNormal;
        }

        StateListDrawable drawable = createStateListDrawable(drawableNormal, drawablePressed, drawableDisabled);
        view.setBackgroundDrawable(drawable);
    }

    public final void onBackgroundColor(TStyle style) {
        if (view == null) {
            return;
        }

        // Follows the same fallback chain as onBackgroundDefault, but from the style's
        // bg_pressed_gradient, bg_pressed and bg_disabled. The pressed gradient list must not be
        // null, since its size is read directly.
        ShapeDrawable drawableNormal = createShapeDrawable(getRadius(style), style.getBg_normal());

        ShapeDrawable drawablePressed = null;

        List<String> bgGradient = style.getBg_pressed_gradient();
        if (bgGradient.size() > 0) {

            int[] colors = new int[bgGradient.size()];
            for (int i = 0; i < bgGradient.size(); i++) {
                colors[i] = ColorUtil.parseColor(bgGradient.get(i));
            }

            drawablePressed = createShapeDrawable(colors);

        } else if (!TextUtils.isEmpty(style.getBg_pressed())) {
            drawablePressed = createShapeDrawable(getRadius(style), style.getBg_pressed());
        }

        if (drawablePressed == null) {
            drawablePressed = drawableNormal;
        }

        ShapeDrawable drawableDisabled = null;
        if (!TextUtils.isEmpty(style.getBg_disabled())) {
            drawableDisabled = createShapeDrawable(getRadius(style), style.getBg_disabled());
        }

        if (drawableDisabled == null) {
            drawableDisabled = drawableNormal;
        }

        StateListDrawable drawable = createStateListDrawable(drawableNormal, drawablePressed, drawableDisabled);
        ((AppCompatImageView) view).setBackgroundDrawable(drawable);
    }

    public final void onImageDefault() {
        if (view == null) {
            return;
        }

        // Only the images that exist get entries. If only imageDrawable is set, an enabled view
        // that is pressed matches the enabled entry and shows imageDrawable.
        if (imagePressed == null && imageDrawable == null && imageDisabled == null)
            return;

        StateListDrawable drawable = new StateListDrawable();

        if (imagePressed != null) {
            drawable.addState(new int[]{focused}, imagePressed);
            drawable.addState(new int[]{pressed}, imagePressed);
            drawable.addState(new int[]{selected}, imagePressed);
        }

        if (imageDrawable != null)
            drawable.addState(new int[]{enabled}, imageDrawable);

        if (imageDisabled != null)
            drawable.addState(new int[]{-enabled}, imageDisabled);

        view.setImageDrawable(drawable);
    }

    public final void onImage(TStyle style) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // A null pressed or disabled bitmap reuses the normal one, so all three states stay
        // filled. The drawables take the view's resources so their density matches the screen.
        Bitmap normal = style.getBitmap(style.getImage_normal());
        BitmapDrawable drawableNormal = new BitmapDrawable(context.getResources(), normal);

        Bitmap pressed = style.getBitmap(style.getImage_pressed());
        if (pressed == null)
            pressed = normal;

        BitmapDrawable drawablePressed = new BitmapDrawable(context.getResources(), pressed);

        Bitmap disabled = style.getBitmap(style.getImage_disabled());
        if (disabled == null)
            disabled = normal;

        BitmapDrawable drawableDisabled = new BitmapDrawable(context.getResources(), disabled);

        StateListDrawable drawable = createStateListDrawable(drawableNormal, drawablePressed, drawableDisabled);
        view.setImageDrawable(drawable);
    }

    /**
     * The focused, pressed and selected entries come first because the first matching entry wins.
     * An enabled button that is pressed therefore shows drawablePressed, and only a disabled
     * button reaches the last entry.
     */
    public StateListDrawable createStateListDrawable(Drawable drawableNormal, Drawable drawablePressed, Drawable drawableDisabled) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{focused}, drawablePressed);
        drawable.addState(new int[]{pressed}, drawablePressed);
        drawable.addState(new int[]{selected}, drawablePressed);
        drawable.addState(new int[]{enabled}, drawableNormal);
        drawable.addState(new int[]{-enabled}, drawableDisabled);
        return drawable;
    }
}
