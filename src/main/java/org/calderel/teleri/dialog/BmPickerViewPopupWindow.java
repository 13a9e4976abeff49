/*
 * Full-screen bottom popup holding a wheel of fixed strings. Pressing OK reads the wheel's current
 * entry and passes it to OkOnClickListener. The wheel starts at index 0 and can be moved by index
 * or by value through the setValue overloads. Showing dims the host Activity window to 0.7 alpha,
 * and dismiss restores 1.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Arrays;

import org.calderel.teleri.R;
import org.calderel.teleri.mycarsettings.view.SettingWheelView;
import org.calderel.teleri.ui.base.BasePopWindow;

/**
 * 选择弹窗
 */
public class BmPickerViewPopupWindow extends BasePopWindow {
    public Activity context;
    public SettingWheelView swv;
    public String[] data;
    public OkOnClickListener okOnClickListener;

    public BmPickerViewPopupWindow(Activity context, String[] data) {
        super(context);

        this.context = context;
        this.data = data;

        View contentView = View.inflate(context, R.layout.popup_window_bm_picker_view, null);
        swv = contentView.findViewById(R.id.swv);
        final Button btn_ok = contentView.findViewById(R.id.btn_ok);

        //字符滚轮
        swv.refreshByNewDisplayedValues(data);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK neither reports nor dismisses, so the window stays open
                // until it is dismissed another way.
                if(okOnClickListener != null) {
                    String result = swv.getContentByCurrValue();
                    okOnClickListener.isOk(v, result);
                    dismiss();
                }
            }
        });

        swv.setValue(0);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(-1);
        // 设置弹出窗体的高
        this.setHeight(-1);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.7f);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        backgroundAlpha(1f);
    }


    public void setValue(int index) {
        // Negative indexes are clamped to 0; indexes past the end go to the wheel unchanged.
        if(index <= 0) {
            index = 0;
        }

        swv.setValue(index);
    }

    /**
     * Finds value in data by equals. indexOf gives -1 when the value is absent, and setValue(int)
     * turns that into 0, so an unknown value selects the first entry. Example: data {"A","B"} with
     * value "C" gives -1, then index 0. If data is null, Arrays.asList throws, the exception is
     * caught and position stays 0.
     */
    public void setValue(String value) {
        int position = 0;
        try {
            position = Arrays.asList(data).indexOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setValue(position);
    }

    public void setOkOnClickListener(OkOnClickListener okOnClickListener) {
        this.okOnClickListener = okOnClickListener;
    }

    public final void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    public interface OkOnClickListener{
        void isOk(View view, String value);
    }

}
