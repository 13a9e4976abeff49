/*
 * Image view variant whose newDecorator override supplies an ImageButtonDecorator;
 * BanmaImageView's init calls it, so the decorator is chosen while the superclass constructor
 * runs.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.ImageButtonDecorator;

public class BanmaImageButton<TDecorator extends ImageButtonDecorator> extends BanmaImageView<TDecorator> {

    public BanmaImageButton(Context context) {
        super(context);
    }

    public BanmaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public TDecorator newDecorator(){
        return (TDecorator) new ImageButtonDecorator();
    }
}
