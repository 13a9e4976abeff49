/*
 * A SwitchCompat whose styling is handled by a SwitchDecorator. Every constructor runs init, which
 * makes the view clickable and lets the decorator read the XML attributes. The decorator is
 * attached once the view joins a window, except in the layout editor, and is detached before the
 * view leaves.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import org.calderel.teleri.ui.decorator.SwitchDecorator;

/**
 * A styleable <code>SwitchCompat</code>.
 */
public class BanmaSwitchButton extends SwitchCompat implements SwitchDecorator.SwitchView {
    public SwitchDecorator decorator = null;

    public BanmaSwitchButton(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        //增强 SwitchView 交互活动
        setClickable(true);
        decorator = new SwitchDecorator();
        decorator.init(this, context, attrs);
    }

    @Override
    public void onDrawableStateChanged() {
        drawableStateChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaches before the superclass teardown, the reverse of onAttachedToWindow, where attach
        // runs after super.
        decorator.detach();
        super.onDetachedFromWindow();
    }
}
