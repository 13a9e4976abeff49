/*
 * A FrameLayout styled by a LayoutDecorator. Every constructor creates the decorator and
 * initialises it with the XML attributes. It is attached when the view joins a window, except in
 * the layout editor, and detached before the view leaves it. getDecorator exposes the decorator
 * through DecoratorOwner.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.LayoutDecorator;

/**
 * Banma framelayout to extends FrameLayout with a LayoutDecorator
 */
public class BanmaFrameLayout extends FrameLayout implements DecoratorOwner {
    public LayoutDecorator decorator = null;

    public BanmaFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The decorator type is fixed here: init is final and there is no factory method, so a
     * subclass cannot supply another decorator.
     */
    public final void init(Context context, AttributeSet attrs) {
        decorator = new LayoutDecorator();
        decorator.init(this, context, attrs);
    }

    public Decorator getDecorator() {
        return decorator;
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
        // Detaching runs before super, while the view is still attached to its window.
        decorator.detach();
        super.onDetachedFromWindow();
    }
}
