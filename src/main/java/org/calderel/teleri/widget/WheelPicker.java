/*
 * Wraps the base picker so its data is always a copy, and so a selection made before any data
 * exists is kept in mPendingSelected and applied once data arrives. setData(list, keepSelected)
 * reselects either the currently selected item or the pending one, then hands a copy of the list
 * to the base picker. setOnSelectListener adapts the base picker's callback to
 * OnItemSelectedListener.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.ui.styleable.BanmaPickerView;

/**
 * 滚轮选择器：数据复制一份再滚动（传入的列表可以是不可变的），可在设数据前先设选中项
 */
public class WheelPicker extends BanmaPickerView {

    /**
     * The item to select once data exists. It is cleared on each setData call.
     */
    public String mPendingSelected;

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data, boolean keepSelected) {
        // When keepSelected is true and data already exists, the currently selected item is used
        // instead of the pending one.
        String selected = keepSelected && mDataList != null && !mDataList.isEmpty()
                ? mDataList.get(mCurrentSelected) : mPendingSelected;
        // If the new list is empty, the setSelected call below stores the item as pending again.
        mPendingSelected = null;
        // A mutable copy is passed on, so callers may pass an unmodifiable list.
        setData(new ArrayList<>(data));
        if (selected != null) setSelected(selected);
    }

    @Override
    public void setSelected(String item) {
        // With no data yet, the item is remembered instead of passed to the base picker.
        if (mDataList == null || mDataList.isEmpty()) {
            mPendingSelected = item;
            return;
        }
        super.setSelected(item);
    }

    public void setOnSelectListener(final OnItemSelectedListener listener) {
        setOnSelectListener(new onSelectListener() {
            @Override
            public void onSelect(String text) {
                listener.onItemSelected(text);
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String text);
    }
}
