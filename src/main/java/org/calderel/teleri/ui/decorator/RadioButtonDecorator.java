/*
 * Skins an AppCompatRadioButton's button image from a RadioButton style. init stores the XML
 * button drawable, or the library radio_button drawable when XML has none, in btnDrawable. onStyle
 * restores that drawable when the style is null and otherwise calls onImage. onImage builds four
 * bitmaps at the default drawable's size and packs them into a state list keyed on checked and
 * enabled.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.RadioButton;

/**
 * 选择按钮Decorator
 */
public class RadioButtonDecorator extends BaseDecorator<AppCompatRadioButton, RadioButton> {
    /**
     * Fallback button image set in init and restored by onStyle when the style is null; it stays
     * null if reading attributes threw before it was assigned.
     */
    public Drawable btnDrawable = null;

    @Override
    public Class getStyleClass() {
        return RadioButton.class;
    }

    @Override
    public void onStyle(RadioButton style) {
        // Nothing can be skinned until init has attached a view.
        if (view == null)
            return;

        // A null style reverts to the drawable captured in init; if init never set one, the
        // current button drawable is left as it is.
        if (style == null) {
            if (btnDrawable != null)
                view.setButtonDrawable(btnDrawable);
        } else {
            onImage(style);
        }
    }

    @Override
    public void init(AppCompatRadioButton v, Context context, AttributeSet attrs) {
        super.init(v, context, attrs);

        // Declared outside the try so that finally can recycle it even when a read throws.
        TypedArray t = null;
        try {
            t = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton);
            btnDrawable = t.getDrawable(R.styleable.CompoundButton_android_button);
            // With no android:button in XML, the library radio_button resource becomes the
            // fallback.
            if (btnDrawable == null) {
                btnDrawable = context.getResources().getDrawable(R.drawable.radio_button);
            }
        } catch (Throwable e) {
            // 属性读取失败时忽略
        } finally {
            if (t != null)
                t.recycle();
        }
    }

    public final void onImage(final RadioButton style) {
        if(view == null)
            return;

        Context context = view.getContext();
        // Used only for its intrinsic size: every state bitmap is requested at the default
        // radio_button dimensions, so a 48x48 default asks for 48x48 bitmaps.
        Drawable drawable = context.getResources().getDrawable(R.drawable.radio_button);

        Bitmap bitmap;
        // The selected image has no fallback; each of the other three falls back to an earlier
        // bitmap when getBitmap returns null.
        bitmap = style.getBitmap(context, style.getRb_selected(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        BitmapDrawable checked = new BitmapDrawable(context.getResources(), bitmap);

        bitmap = style.getBitmap(context, style.getRb_selected_disabled(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if(bitmap == null)
            bitmap = checked.getBitmap();
        Drawable checkedDisable = new BitmapDrawable(context.getResources(), bitmap);

        // Unselected falls back to the selected bitmap, so a style that sets only rb_selected
        // shows the same image checked and unchecked.
        bitmap = style.getBitmap(context, style.getRb_unselected(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if(bitmap == null)
            bitmap = checked.getBitmap();
        BitmapDrawable uncheck = new BitmapDrawable(context.getResources(), bitmap);

        // Falls back to whatever uncheck ended up holding, so with only rb_selected set, all four
        // states share one bitmap.
        bitmap = style.getBitmap(context, style.getRb_unselected_disabled(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if(bitmap == null)
            bitmap = uncheck.getBitmap();
        Drawable uncheckDisable = new BitmapDrawable(context.getResources(), bitmap);

        view.setButtonDrawable(createStateListDrawable(checked, checkedDisable, uncheck, uncheckDisable));
    }

    /**
     * Each entry lists both states, positive when required and negated when excluded, so the four
     * sets never overlap and their order does not change which drawable is picked.
     */
    public StateListDrawable createStateListDrawable(Drawable checked, Drawable checkedDisable, Drawable uncheck, Drawable uncheckDisable) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checked);
        listDrawable.addState(new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, checkedDisable);
        listDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, uncheck);
        listDrawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}, uncheckDisable);
        return listDrawable;
    }
}
