/*
 * A bottom pop-up with a wheel picker for choosing a plate colour from the string array
 * car_number_color, defaulting to the blue colour string. Each wheel movement overwrites
 * mSelectedText, and the save button passes the current value to the caller's listener without
 * closing the window. showAtLocation dims the host Activity and points the arrow icon up;
 * dismissing restores both and resets the selection to blue. The Context must be an Activity,
 * since it is cast to one on show and on dismiss.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.widget.WheelPicker;

/**
 * 车牌设置 车牌号颜色选择
 */
public class SetCarColorWindow extends BasePopWindow {

    public WheelPicker mPickerView;
    public ImageView mImvArrow;
    /**
     * Holds the latest value the wheel reported, or the blue default after a reset; the save
     * button sends exactly this value.
     */
    public String mSelectedText;
    public Context mContext;
    public List<String> mData = new ArrayList<>();

    public SetCarColorWindow(final Context context, final ImageView imageView, final WheelPicker.OnItemSelectedListener listener) {
        super(context);


        this.mContext = context;
        this.mImvArrow = imageView;
        mSelectedText = mContext.getResources().getString(R.string.number_color_blue);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.mypopwindow_anim_style);

        View view = View.inflate(context, R.layout.car_num_color_select, null);
        setContentView(view);
        mPickerView = (WheelPicker) view.findViewById(R.id.pickerView);
        // The default is selected before setData loads the list, so the wheel starts on blue.
        mPickerView.setSelected(mSelectedText);
        mData = Arrays.asList(mContext.getResources().getStringArray(R.array.car_number_color));
        mPickerView.setData(mData, false);


        view.findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window stays open here; closing it is left to the caller.
                listener.onItemSelected(mSelectedText);
            }
        });

        mPickerView.setOnSelectListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String text) {
                mSelectedText = text;
            }
        });


        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resetting on dismiss means the next opening starts from blue unless setSelected
                // is called with another colour.
                mSelectedText = mContext.getResources().getString(R.string.number_color_blue);
                AppUtils.setBgAlpha((Activity) mContext, 1.0f);
                mImvArrow.setBackgroundResource(R.drawable.login_icon_arrow_down);
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        mImvArrow.setBackgroundResource(R.drawable.login_icon_arrow_up);
        // Dims the whole Activity window to 60% opacity behind the pop-up; the dismiss listener
        // sets it back to 1.0.
        AppUtils.setBgAlpha((Activity) mContext, 0.6f);
    }


    /**
     * Moves the wheel to the given colour, or, when it is null or empty, to mSelectedText. For
     * example, setSelected("") right after a dismiss selects the blue default again.
     */
    public void setSelected(String color) {
        String currentSelected = TextUtils.isEmpty(color) ? mSelectedText : color;
        mPickerView.setSelected(currentSelected);
    }
}
