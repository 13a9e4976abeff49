/*
 * Exposes BanmaPickerView under this name with its two standard view constructors and adds no
 * behaviour.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.styleable.BanmaPickerView;

/**
 * 旧版的滚动选择器（年、月、日、时、分）
 */
public class PickerView extends BanmaPickerView {

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
