/*
 * ListView whose height is capped by an XML dimension. The constructor reads the dimension once
 * into maxHeight, and onMeasure turns a positive cap into an AT_MOST height spec.
 */
package org.calderel.teleri.login.vinadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;

public class ListViewMaxHeight extends ListView {
    public final int maxHeight;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ListViewMaxHeight.class);
    }

    public ListViewMaxHeight(Context context) {
        this(context, null);
    }

    public ListViewMaxHeight(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ListViewMaxHeight(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ListViewMaxHeight);
            // Index 0 is the styleable's first attribute. If the view has attributes but this one
            // is unset, Integer.MAX_VALUE is stored and later clamped.
            maxHeight = typedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
            typedArray.recycle();
        } else {
            // A view built in code has no attributes, so the cap is 0 and onMeasure passes the
            // parent's spec through.
            maxHeight = 0;
        }
    }


    public int getSettingMaxHeight() {
        return maxHeight;
    }

    /** 列表按内容量高，最多 maxHeight（0 表示不限） */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getSettingMaxHeight();
        if (max > 0) {
            // The clamp to Integer.MAX_VALUE >> 2 (536870911) keeps the size clear of the two mode
            // bits in a MeasureSpec. For example, a 300px cap becomes AT_MOST 300 in place of the
            // parent's spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(max, Integer.MAX_VALUE >> 2), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
