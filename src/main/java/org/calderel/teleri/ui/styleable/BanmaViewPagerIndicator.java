package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.widget.ViewPagerIndicator;

/**
 * The page dots under an ad pager, as a themed view.
 */
public class BanmaViewPagerIndicator extends ViewPagerIndicator {

    public BanmaViewPagerIndicator(Context context) {
        super(context);
    }

    public BanmaViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
