/*
 * Linear layout that hands its styling to a LayoutDecorator: every constructor creates it and
 * initializes it from the XML attributes. It is attached when the view joins a window, except in
 * the layout editor, and detached before the view leaves. getDecorator exposes it through
 * DecoratorOwner.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.LayoutDecorator;

public class BanmaLinearLayout extends LinearLayout
    implements DecoratorOwner
{

    public LayoutDecorator decorator = null;

    public BanmaLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs){
        decorator = new LayoutDecorator();
        decorator.init(this, context, attrs);
    }

    @Override
    public Decorator getDecorator(){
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
        // The decorator is detached before the superclass call, while the view is still attached.
        decorator.detach();

        super.onDetachedFromWindow();
    }
}
