/*
 * A ghost button that swaps in a TagDecorator in place of the parent's default decorator through
 * the newDecorator factory.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.TagDecorator;

public class BanmaTag<TDecorator extends TagDecorator> extends BanmaGhostButton<TDecorator> {
    public BanmaTag(Context context) {
        super(context);
    }

    public BanmaTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public TDecorator newDecorator() {
        // Unchecked cast: any subclass that narrows TDecorator must override this method.
        return (TDecorator) new TagDecorator<>();
    }
}
