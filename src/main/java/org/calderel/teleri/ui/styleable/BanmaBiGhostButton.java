/*
 * Ghost button variant that differs from its parent only by supplying a BiGhostButtonDecorator;
 * its constructors just delegate.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.BiGhostButtonDecorator;

/**
 * 黑/白底通用幽灵按钮
 */
public class BanmaBiGhostButton extends BanmaGhostButton<BiGhostButtonDecorator> {
    public BanmaBiGhostButton(Context context) {super(context);}

    public BanmaBiGhostButton(Context context, AttributeSet attrs) {super(context, attrs);}

    public BanmaBiGhostButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a fresh BiGhostButtonDecorator on every call rather than sharing one.
     */
    @Override
    public BiGhostButtonDecorator newDecorator() {
        return new BiGhostButtonDecorator();
    }
}
