/*
 * Image view driven by a CarBodyBgDecorator, which it builds at construction and attaches and
 * detaches with the window, except in the layout editor's preview mode.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.decorator.CarBodyBgDecorator;
import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;

public class BanmaCarBodyBg extends AppCompatImageView implements DecoratorOwner<CarBodyBgDecorator> {

    public BanmaCarBodyBg(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaCarBodyBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaCarBodyBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The null initializer runs right after super() and before the constructor's init call, so it
     * does not clear the decorator init sets.
     */
    public CarBodyBgDecorator decorator = null;

    @Override
    public Decorator getDecorator() {
        return getCarBodyBgDecorator();
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // The decorator is created before the edit-mode check, so getDecorator and detach still
        // have an object in preview, where init and attach are skipped.
        decorator = new CarBodyBgDecorator();

        if(isInEditMode()) {
            return;
        }
        decorator.init(this, context, attributeSet);
    }

    public CarBodyBgDecorator getCarBodyBgDecorator() {
        return decorator;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        decorator.attach(this);
    }
    @Override
    public void onDetachedFromWindow() {
        decorator.detach();
        super.onDetachedFromWindow();
    }

}
