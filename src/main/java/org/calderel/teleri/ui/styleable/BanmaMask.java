/*
 * Image view whose newDecorator supplies a MaskDecorator; construction, window attach and touch
 * handling stay as in BanmaImageView.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.MaskDecorator;

public class BanmaMask extends BanmaImageView<MaskDecorator> {

    public BanmaMask(Context context) {
        super(context);
    }

    public BanmaMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public MaskDecorator newDecorator(){
        return new MaskDecorator();
    }
}
