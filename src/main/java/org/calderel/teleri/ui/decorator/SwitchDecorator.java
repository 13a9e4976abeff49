/*
 * Skins a BanmaSwitchButton's track from a Switch style. When XML gives no android:thumb, init
 * installs the library thumb and stores the default track. onStyle does nothing unless that
 * default was stored, so only switches on the library defaults can be restyled. With a style,
 * onImage builds four state bitmaps at the default track's size and installs them as a state list.
 * It then notifies the view if it implements SwitchView.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Switch;
import org.calderel.teleri.ui.styleable.BanmaSwitchButton;

/**
 * 开关按钮Decorator
 */
public class SwitchDecorator extends BaseDecorator<BanmaSwitchButton, Switch> {
    /**
     * Optional callback that onImage invokes after replacing the track, so the view can refresh
     * for its current state.
     */
    public interface SwitchView {
        void onDrawableStateChanged();
    }

    /**
     * Static state ids read by createStateListDrawable; because they are public and mutable,
     * reassigning them changes the mapping for every instance.
     */
    public static int checked = android.R.attr.state_checked;
    public static int enabled = android.R.attr.state_enabled;

    /**
     * Default track stored in init; it also acts as the flag that this switch uses the library
     * defaults.
     */
    public Drawable trackDrawable = null;

    @Override
    public void init(BanmaSwitchButton v, Context context, AttributeSet attrs) {
        super.init(v, context, attrs);

        TypedArray t = null;
        try {
            t = context.obtainStyledAttributes(attrs, R.styleable.SwitchCompat);
            // Thumb and track defaults depend on the same check: a switch with an XML thumb keeps
            // its own track, and onStyle skips it.
            if (!t.hasValue(R.styleable.SwitchCompat_android_thumb)) {
                v.setThumbDrawable(context.getResources().getDrawable(R.drawable.switch_thumb));
                trackDrawable = context.getResources().getDrawable(R.drawable.switch_button);
            }
        } catch (Throwable e) {
            // 属性读取失败时忽略
        } finally {
            if (t != null)
                t.recycle();
        }
    }

    @Override
    public Class getStyleClass() {
        return Switch.class;
    }

    @Override
    public void onStyle(Switch style) {
        if (view == null)
            return;

        // Null here means XML supplied a thumb or init failed, so styles are ignored for this
        // switch.
        if (trackDrawable == null)
            return;

        if (style == null) {
            if (trackDrawable != null)
                view.setTrackDrawable(trackDrawable);
        } else {
            onImage(style);
        }
    }

    public final void onImage(final Switch style) {
        if (view == null)
            return;

        Context context = view.getContext();
        // The default track resource is loaded only for its intrinsic width and height.
        Drawable drawable = context.getResources().getDrawable(R.drawable.switch_button);

        Bitmap bitmap;
        // The switch-on image has no fallback; the disabled-on and off images fall back to it, and
        // disabled-off falls back to whatever off resolved to.
        bitmap = style.getBitmap(context, style.getSwitch_on(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        BitmapDrawable checked = new BitmapDrawable(context.getResources(), bitmap);

        bitmap = style.getBitmap(context, style.getSwitch_on_disable(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (bitmap == null)
            bitmap = checked.getBitmap();
        Drawable checkedDisable = new BitmapDrawable(context.getResources(), bitmap);

        bitmap = style.getBitmap(context, style.getSwitch_off(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // A missing switch_off reuses the on bitmap, so a style that sets only switch_on draws the
        // same track in all four states.
        if (bitmap == null)
            bitmap = checked.getBitmap();
        BitmapDrawable uncheck = new BitmapDrawable(context.getResources(), bitmap);

        bitmap = style.getBitmap(context, style.getSwitch_off_disable(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (bitmap == null)
            bitmap = uncheck.getBitmap();
        Drawable uncheckDisable = new BitmapDrawable(context.getResources(), bitmap);

        // The new track is set before the callback so the view sees the updated drawable when it
        // refreshes.
        view.setTrackDrawable(createStateListDrawable(checked, checkedDisable, uncheck, uncheckDisable));
        if (view instanceof SwitchView)
            ((SwitchView) view).onDrawableStateChanged();
    }

    /**
     * Negated ids exclude a state, so the four entries cover each checked/enabled pair without
     * overlap; checked and disabled, for example, matches only the second entry.
     */
    public StateListDrawable createStateListDrawable(Drawable checked, Drawable checkedDisable, Drawable uncheck, Drawable uncheckDisable) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{SwitchDecorator.checked, enabled}, checked);
        listDrawable.addState(new int[]{SwitchDecorator.checked, -enabled}, checkedDisable);
        listDrawable.addState(new int[]{-SwitchDecorator.checked, enabled}, uncheck);
        listDrawable.addState(new int[]{-SwitchDecorator.checked, -enabled}, uncheckDisable);
        return listDrawable;
    }
}
