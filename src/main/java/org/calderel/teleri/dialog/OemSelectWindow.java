/*
 * Popup that lists OEM names in a wheel picker, remembers the name the picker last reported, and
 * passes it to the caller's listener when save is tapped. Showing the window dims the host
 * activity to 0.6 alpha, and dismissing restores 1.0. Both steps cast the context, so it has to be
 * an Activity.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.OemCallBean;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.widget.WheelPicker;

public class OemSelectWindow extends BasePopWindow {
    public WheelPicker mPickerView;

    /**
     * Copy of the given beans; oemNames below is built from it in the same order.
     */
    public ArrayList<OemCallBean> datas = new ArrayList<>();

    public Context mContext;
    public String mSelectedText;

    public OemSelectWindow(Context context, List<OemCallBean> beans, final WheelPicker.OnItemSelectedListener listener) {
        super(context);
        mContext = context;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        View rootView = View.inflate(context, R.layout.pop_oem_select, null);
        setContentView(rootView);
        mPickerView = (WheelPicker) rootView.findViewById(R.id.pickerView);
        datas.addAll(beans);
        ArrayList<String> oemNames = new ArrayList<>();
        for (OemCallBean bean : datas) {
            oemNames.add(bean.getOemName());
        }
        mPickerView.setData(oemNames, false);

        rootView.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports mSelectedText, which stays null until the picker fires its listener; the
                // tap does not dismiss the window.
                listener.onItemSelected(mSelectedText);
            }
        });

        mPickerView.setOnSelectListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String name) {
                mSelectedText = name;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.setBgAlpha((Activity) mContext, 1.0f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        AppUtils.setBgAlpha((Activity) mContext, 0.6f);
    }

    /**
     * An empty or null name re-selects the last picked text instead: setSelected("") after the
     * user picked an item keeps that item selected.
     */
    public void setSelected(String oemName) {
        String selectedStr = TextUtils.isEmpty(oemName) ? mSelectedText : oemName;
        mPickerView.setSelected(selectedStr);
    }

}
