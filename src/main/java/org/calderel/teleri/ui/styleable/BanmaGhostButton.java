/*
 * A BanmaButton that uses a GhostButtonDecorator and lets that decorator intercept changes to the
 * enabled state.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.GhostButtonDecorator;

/**
 * Banma Ghost button
 */
public class BanmaGhostButton<TDecorator extends GhostButtonDecorator> extends BanmaButton<TDecorator> {

    public BanmaGhostButton(Context context) {
        super(context);
    }

    public BanmaGhostButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaGhostButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the base factory, and the unchecked cast expects TDecorator to be
     * GhostButtonDecorator unless a subclass overrides this method again.
     */
    @Override
    public TDecorator newDecorator() {
        return (TDecorator)new GhostButtonDecorator<>();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The decorator may consume the state change itself
        if (decorator == null || !((GhostButtonDecorator)decorator).setEnabled(enabled)) {
            // The view changes its own enabled state only when there is no decorator yet or the
            // decorator returns false, which covers calls made before the decorator exists.
            super.setEnabled(enabled);
        }
    }
}
