/*
 * Shows a bottom pop-up wheel picker for a plate prefix, starting from a fixed default. Each wheel
 * change is stored in mSelectedText, and the ok button hands that value to the caller's listener.
 * Showing the pop-up dims the Activity and flips the arrow icon up. Dismissing restores the
 * opacity, points the arrow down and resets the stored value to the default. The Context must be
 * an Activity because of those casts.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.widget.WheelPicker;

public class SetCarNumberPlateWindow extends BasePopWindow {
    public WheelPicker mPickerView;
    public ImageView mImvArrow;
    /**
     * The same literal is restored in the dismiss listener, so changing the default means changing
     * both places.
     */
    public String mSelectedText = "沪";
    public Context mContext;

    public SetCarNumberPlateWindow(final Context context, final ImageView mImvArrow, final WheelPicker.OnItemSelectedListener listener) {
        super(context);
        this.mContext=context;
        this.mImvArrow = mImvArrow;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        View view = View.inflate(context, R.layout.popup_car_plate, null);
        setContentView(view);
        mPickerView = (WheelPicker) view.findViewById(R.id.pickerView);
        mPickerView.setSelected(mSelectedText);
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored value but leaves the window open.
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
                mSelectedText = "沪";
                AppUtils.setBgAlpha((Activity) mContext, 1.0f);
                // The outer instance is named explicitly because the constructor parameter has the
                // same name as the field.
                SetCarNumberPlateWindow.this.mImvArrow.setBackgroundResource(R.drawable.login_icon_arrow_down);
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        mImvArrow.setBackgroundResource(R.drawable.login_icon_arrow_up);
        AppUtils.setBgAlpha((Activity) mContext, 0.6f);
    }


    /**
     * Selects carNum on the wheel; a null or empty carNum falls back to mSelectedText, which is
     * the default prefix after any dismiss.
     */
    public void setSelected(String carNum) {
        String currentSelected = TextUtils.isEmpty(carNum) ? mSelectedText : carNum;
        mPickerView.setSelected(currentSelected);
    }
}
