/*
 * Badge label built on the tag widget that caps large numbers and lets its BadgeDecorator set
 * visibility from the text. Background colour changes go to that decorator instead of the view's
 * own background.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.BadgeDecorator;

/**
 * 圆形凸起角标
 */
public class BanmaBadge<TDecorator extends BadgeDecorator> extends BanmaTag<TDecorator> {

    public BanmaBadge(Context context) {super(context);}

    public BanmaBadge(Context context, AttributeSet attrs) {super(context, attrs);}

    public BanmaBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TDecorator newDecorator() {
        return (TDecorator) new BadgeDecorator<>();
    }

    /**
     * @param text  文本
     */
    public void setText(String text) {
        // Goes through the two-argument override below, so the over-99 rule applies, then passes
        // the raw text to the decorator.
        this.setText(text, BufferType.NORMAL);
        ((BadgeDecorator)decorator).setVisible(this, text);
    }

    /**
     * 大于99时转化成“···”
     * @param text 文本
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        int badgeNum;
        try {
            // Text that isn't a plain integer throws here and is shown unchanged in normal weight;
            // for example "150" becomes a bold "···" while "99" or "new" is shown as given.
            badgeNum = Integer.parseInt(String.valueOf(text));
            if (badgeNum > 99) {
                this.getPaint().setFakeBoldText(true);
                super.setText("···", type);
                return;
            }
        } catch (NumberFormatException e) {
        }

        this.getPaint().setFakeBoldText(false);
        super.setText(text, type);
    }

    @Override
    public void setBackgroundColor(int color) {
        ((BadgeDecorator)decorator).setBackgroundColor(color);
    }

    public void setBackgroundColor(String color) {
        ((BadgeDecorator)decorator).setBackgroundColor(color);
    }
}
