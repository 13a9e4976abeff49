/*
 * Checkbox widget that differs from its parent only in the decorator it supplies; all three
 * constructors pass straight through to the parent.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.AgreeDecorator;
import org.calderel.teleri.ui.decorator.CheckboxDecorator;

/**
 * 已阅读，同意协议等
 */

public class BanmaAgree extends BanmaCheckbox {

    public BanmaAgree(Context context) {
        super(context);
    }

    public BanmaAgree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaAgree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Builds a fresh AgreeDecorator on every call in place of the parent's decorator type.
     */
    @Override
    public CheckboxDecorator newDecorator() {
        return new AgreeDecorator();
    }
}
