/*
 * An image view that gets its drawing from a DividerDecorator, changing only the decorator factory
 * and inheriting the rest of its behaviour from BanmaImageView.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.DividerDecorator;

/**
 * Divider drawn by a DividerDecorator
 */
public class BanmaDivider extends BanmaImageView<DividerDecorator> {
    public BanmaDivider(Context context) {
        super(context);
    }

    public BanmaDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the base factory so that this view is given a DividerDecorator.
     */
    @Override
    public DividerDecorator newDecorator() {
        return new DividerDecorator();
    }
}
