/*
 * Image view that hands its styling to a decorator. Each constructor calls init, which gets the
 * decorator from the overridable newDecorator and initializes it with the view's attributes, and
 * the window attach and detach callbacks attach and detach it. A touchable flag lets callers turn
 * off touch handling.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.ImageViewDecorator;

/**
 * 可样式化 ImageView，可样式参考：ImageViewDecorator
 */
public class BanmaImageView<TDecorator extends ImageViewDecorator>
        extends AppCompatImageView
        implements DecoratorOwner {

    public TDecorator decorator = null;
    public boolean touchable = true;

    public BanmaImageView(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs){
        // Clickable by default, so touches are consumed unless touchable is cleared.
        setClickable(true);
        // newDecorator runs inside the constructor, so an override must not depend on its own
        // class's fields being set yet.
        decorator = newDecorator();
        decorator.init(this, context, attrs);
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

    public TDecorator newDecorator(){
        return (TDecorator) new ImageViewDecorator();
    }

    @Override
    public Decorator getDecorator(){
        return decorator;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable) {
            return super.onTouchEvent(event);
        } else {
            // Returning false leaves the gesture to the parent and skips click and press handling.
            return false;
        }
    }

}
