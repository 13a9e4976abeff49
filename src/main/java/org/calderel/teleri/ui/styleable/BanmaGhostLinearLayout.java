/*
 * A LinearLayout styled by a GhostLayoutDecorator. Every constructor creates and initialises the
 * decorator, which is attached on window attach and detached on window detach. After each layout
 * pass it is notified through onLayout, once the children have their positions. In layout editor
 * previews both the attach and the layout notification are skipped.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.GhostLayoutDecorator;

/**
 * Banma Ghost LinearLayout, decorated by a GhostLayoutDecorator
 * that is notified on every layout pass.
 */
public class BanmaGhostLinearLayout extends LinearLayout implements DecoratorOwner{
    public GhostLayoutDecorator decorator = null;

    public BanmaGhostLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BanmaGhostLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BanmaGhostLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The diamond takes its type from the field, and since init is final, subclasses cannot
        // replace this decorator.
        decorator = new GhostLayoutDecorator<>();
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
        decorator.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first so the children are already positioned when the decorator is notified.
        super.onLayout(changed, l, t, r, b);

        if (isInEditMode()) {
            return;
        }

        decorator.onLayout();
    }
}
