/*
 * A checkbox whose look is handled by a CheckboxDecorator. Every constructor runs init, which
 * makes the view clickable, creates the decorator through newDecorator and hands it the view,
 * context and XML attributes. The decorator is attached when the view joins a window, except in
 * the layout editor, and detached before the view leaves it.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import org.calderel.teleri.ui.decorator.CheckboxDecorator;

/**
 * Banma checkbox styled by a CheckboxDecorator
 */
public class BanmaCheckbox extends AppCompatCheckBox {
    public CheckboxDecorator decorator = null;

    public BanmaCheckbox(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        setClickable(true);
        decorator = newDecorator();
        decorator.init(this, context, attrs);
    }

    /**
     * Subclasses can override this to supply another CheckboxDecorator, but it runs inside the
     * constructor, before any subclass field is initialised.
     */
    public CheckboxDecorator newDecorator() {
        return new CheckboxDecorator();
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
        decorator.detach();
        super.onDetachedFromWindow();
    }
}
