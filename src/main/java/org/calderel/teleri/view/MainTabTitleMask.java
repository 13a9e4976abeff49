/*
 * Draws a fixed background drawable at a height equal to the status bar plus the title bar, taking
 * its width from the parent.
 */
package org.calderel.teleri.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.DisplayUtil;

public class MainTabTitleMask extends View {

    public MainTabTitleMask(Context context, AttributeSet arrts) {
        super(context,arrts);
        setBackgroundResource(R.drawable.personal_bg_titlebar_zhezhao);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_simple_height);
        // The height spec is ignored; e.g. a 72 px status bar and a 132 px title bar give 204 px,
        // while the width is the spec size whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight + titleHeight);
    }

}
