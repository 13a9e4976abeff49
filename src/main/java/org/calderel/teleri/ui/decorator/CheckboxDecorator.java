/*
 * Sets the button image of an AppCompatCheckBox. init saves the layout's android:button drawable,
 * or the default checkbox resource, in btnDrawable. onStyle puts that drawable back when there is
 * no style. With a style, onImage builds a four-state drawable from the style's bitmaps, filling
 * in any missing state from another one.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.model.style.Checkbox;

public class CheckboxDecorator extends BaseDecorator<AppCompatCheckBox, Checkbox> {

    /**
     * Captured once in init and reused on every style pass that has no style.
     */
    public Drawable btnDrawable = null;

    @Override
    public Class getStyleClass() {
        return Checkbox.class;
    }

    @Override
    public void onStyle(Checkbox style) {
        if (view == null) {
            return;
        }

        if (style == null) {
            view.setButtonDrawable(btnDrawable);
        } else {
            onImage(view, style);
        }
    }

    @Override
    public void init(AppCompatCheckBox view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton);
            btnDrawable = a.getDrawable(R.styleable.CompoundButton_android_button);
            if (btnDrawable == null) {
                int drawableResId = getDefaultDrawableId();
                btnDrawable = context.getResources().getDrawable(drawableResId);
            }
        } catch (Throwable e) {
            // 忽略读取属性时的异常
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    public final void onImage(AppCompatCheckBox view, Checkbox style) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // The default drawable is used only for its intrinsic size, so the style bitmaps are
        // scaled to match the stock checkbox.
        Drawable drawable = context.getResources().getDrawable(getDefaultDrawableId());
        Bitmap selectedBitmap = style.getBitmap(context, style.getCb_selected(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable selected = new BitmapDrawable(context.getResources(), selectedBitmap);

        Bitmap selectedDisableBitmap = style.getBitmap(context, style.getCb_selected_disabled(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Fallback chain: selected-disabled and unselected fall back to selected, and
        // unselected-disabled falls back to unselected. A style with only cb_selected shows that
        // one image in all four states.
        if (selectedDisableBitmap == null) {
            selectedDisableBitmap = selectedBitmap;
        }
        Drawable selectedDisabled = new BitmapDrawable(context.getResources(), selectedDisableBitmap);

        Bitmap unSelectedBitmap = style.getBitmap(context, style.getCb_unselected(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (unSelectedBitmap == null) {
            unSelectedBitmap = selectedBitmap;
        }
        Drawable unSelected = new BitmapDrawable(context.getResources(), unSelectedBitmap);

        Bitmap unSelectedDisabledBitmap = style.getBitmap(context, style.getCb_unselected_disabled(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (unSelectedDisabledBitmap == null) {
            unSelectedDisabledBitmap = unSelectedBitmap;
        }
        Drawable unSelectedDisabled = new BitmapDrawable(context.getResources(), unSelectedDisabledBitmap);

        final Drawable drawableResult = createStateListDrawable(selected, selectedDisabled, unSelected, unSelectedDisabled);
        view.setButtonDrawable(drawableResult);
    }

    /**
     * The four state sets cover every combination of checked and enabled without overlap, so each
     * view state matches exactly one entry and the order of addState calls does not change the
     * result.
     */
    public StateListDrawable createStateListDrawable(Drawable selected, Drawable selectedDisabled, Drawable unSelected, Drawable unSelectedDisabled) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, selected);

        stateListDrawable.addState(new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, selectedDisabled);

        stateListDrawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, unSelected);

        stateListDrawable.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}, unSelectedDisabled);
        return stateListDrawable;
    }

    /**
     * Overridable, so subclasses can supply a different base image for sizing and for the
     * fallback.
     */
    public int getDefaultDrawableId() {
        return R.drawable.checkbox;
    }

}
