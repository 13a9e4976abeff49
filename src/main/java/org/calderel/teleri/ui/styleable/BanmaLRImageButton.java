/*
 * Image button whose newDecorator returns an LRImageButtonDecorator, binding the generic type so
 * the decorator field needs no unchecked cast here.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.LRImageButtonDecorator;

public class BanmaLRImageButton extends BanmaImageButton<LRImageButtonDecorator> {

    public BanmaLRImageButton(Context context) {
        super(context);
    }

    public BanmaLRImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaLRImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LRImageButtonDecorator newDecorator(){
        return new LRImageButtonDecorator();
    }
}
