/*
 * Number picker that shows a list of strings and selects one by index.
 */
package org.calderel.teleri.mycarsettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 设置页的滚轮选择器：显示一组文字，按下标选中
 */
public class SettingWheelView extends NumberPicker {

    public SettingWheelView(Context context) {
        super(context);
    }

    public SettingWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 换一组显示的文字，选中第一项
     */
    public void refreshByNewDisplayedValues(String[] values) {
        // Clearing the old strings first means the range change below never indexes the old array,
        // which may be shorter than the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // The maximum is the last index, floored at 0, so an empty array still leaves a range of
        // 0..0.
        setMaxValue(Math.max(0, values.length - 1));
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
        setValue(0);
    }

    /**
     * 当前选中项的文字
     */
    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null || values.length == 0) {
            return String.valueOf(getValue());
        }
        // The index is value minus min: with min 0 and value 2 it reads values[2]. With no
        // strings, the number itself is returned.
        return values[getValue() - getMinValue()];
    }
}
