/*
 * A centred, clickable button whose gradient styling comes from a decorator of type TDecorator.
 * init always creates the decorator through newDecorator, but initialises and attaches it only
 * outside the layout editor. setStyleType passes a style name on to the decorator.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import org.calderel.teleri.ui.decorator.GradientDecorator;

/**
 * Banma Gradient button, which is able to set style type to support gradient
 */
public class BanmaGradientButton<TDecorator extends GradientDecorator> extends AppCompatButton {
    public TDecorator decorator;

    public BanmaGradientButton(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaGradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaGradientButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        setClickable(true);
        setGravity(Gravity.CENTER);

        // The decorator is created even in the layout editor, so detach and setStyleType always
        // find one.
        decorator = newDecorator();

        if (isInEditMode()) {
            return;
        }

        decorator.init(this, context, attrs);
    }

    /**
     * Subclasses override this to supply their own TDecorator, but it runs inside the constructor,
     * before subclass fields are set.
     */
    public TDecorator newDecorator() {
        return (TDecorator)new GradientDecorator<>();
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
        // Detaching runs before super, while the button is still attached to its window.
        decorator.detach();
        super.onDetachedFromWindow();
    }

    public void setStyleType(String styleType) {
        decorator.setStyleType(styleType);
    }
}
