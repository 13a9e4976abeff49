/*
 * Spacer view whose height always equals the status bar height from DisplayUtil, while its width
 * is whatever size the parent's measure spec offers.
 */
package com.cyderen.sdk.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyderen.sdk.web.utils.DisplayUtil;

public class SystemStatusBar extends View{

    public SystemStatusBar(Context context) {
        super(context);
    }

    public SystemStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       int with= MeasureSpec.getSize(widthMeasureSpec);
       // The height ignores the measure spec's mode and size, so a layout_height given in XML has
       // no effect.
       int height= DisplayUtil.getStatusBarHeight(getContext());
        setMeasuredDimension(with,height);
    }
}
