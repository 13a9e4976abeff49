/*
 * Radio button whose styling is delegated to a RadioButtonDecorator, built from the XML attributes
 * in init on every constructor path. The decorator is attached when the view joins a window,
 * except in the layout editor preview, and detached before the view leaves it.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import org.calderel.teleri.ui.decorator.RadioButtonDecorator;

public class BanmaRadioButton extends AppCompatRadioButton {

    public RadioButtonDecorator decorator = null;

    public BanmaRadioButton(final Context context) {
        super(context);
        init(context, null);
    }

    public BanmaRadioButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaRadioButton(final Context context, final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(final Context context, final AttributeSet attrs) {
        setClickable(true);
        decorator = new RadioButtonDecorator();
        decorator.init(this, context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode the decorator is initialized but never attached.
        if (isInEditMode()) {
            return;
        }
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        decorator.detach();
        super.onDetachedFromWindow();
    }
}
