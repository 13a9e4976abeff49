/*
 * A LinearLayout that makes CompoundButtons anywhere beneath it mutually exclusive. Each child
 * added is walked recursively, and every CompoundButton found gets a checked-change listener. When
 * one becomes checked, that listener unchecks every other CompoundButton in the whole tree and
 * reports the checked button's id.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 可嵌套布局的单选组：子布局中的单选按钮互斥。
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener mListener;

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Binds only the views inside the child at the moment it is added; buttons added later to
        // a nested layout are not bound.
        bind(child);
    }

    private void bind(View v) {
        if (v instanceof CompoundButton) {
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> {
                if (checked) {
                    // Unchecking the others fires their listeners with checked false, and those do
                    // nothing, so the calls do not recurse back here.
                    uncheckOthers(this, b);
                    if (mListener != null) {
                        mListener.onCheckedChanged(this, b.getId());
                    }
                }
            });
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                bind(g.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View v, CompoundButton checked) {
        // The newly checked button itself is left as it is.
        if (v instanceof CompoundButton && v != checked) {
            ((CompoundButton) v).setChecked(false);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                uncheckOthers(g.getChildAt(i), checked);
            }
        }
    }
}
