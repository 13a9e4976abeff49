/*
 * Bottom popup for choosing a gender code: "1" for the tv_man view and "2" for tv_woman. Tapping
 * either one highlights it, reports the code to the optional listener and dismisses; the confirm
 * button only dismisses. The host activity's window alpha drops to 0.5 while the popup is shown
 * and returns to 1 on dismiss, through the overridden showAtLocation and dismiss.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BasePopWindow;

public class SelectGenderDialog extends BasePopWindow {
    public OkOnClickListener okOnClickListener;
    public final Activity context;
    /**
     * Stays null until a tap. The selectedItem passed to the constructor only sets colors, so it
     * is never reported by itself.
     */
    public String selectedGender = null;

    public SelectGenderDialog(Activity activity, String selectedItem) {
        super(activity);
        this.context = activity;
        View popupView = View.inflate(activity, R.layout.popup_window_select_gender_view, null);
        TextView tv_man = (TextView) popupView.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) popupView.findViewById(R.id.tv_woman);
        tv_man.setOnClickListener(v -> {
            // Colors change only when the choice differs, but the listener is told and the popup
            // closes on every tap, even a repeated one.
            if (!"1".equals(selectedGender)) {
                selectedGender = "1";
                selectTextView(tv_man);
                cancelTextView(tv_woman);
            }
            if (okOnClickListener != null) {
                okOnClickListener.isOk(v, selectedGender);
            }
            dismiss();
        });
        tv_woman.setOnClickListener(v -> {
            if (!"2".equals(selectedGender)) {
                selectedGender = "2";
                selectTextView(tv_woman);
                cancelTextView(tv_man);
            }
            if (okOnClickListener != null) {
                okOnClickListener.isOk(v, selectedGender);
            }
            dismiss();
        });
        popupView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
        });
        // Any value other than "1" or "2" leaves both views in their layout colors.
        if ("1".equals(selectedItem)) {
            selectTextView(tv_man);
            cancelTextView(tv_woman);
        } else if ("2".equals(selectedItem)) {
            selectTextView(tv_woman);
            cancelTextView(tv_man);
        }
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
    }

    public final void selectTextView(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.color_ff6c2a));
        textView.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
    }

    public final void cancelTextView(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    public void show(View parent){
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        // Restores full alpha after every dismissal that goes through this method, including both
        // option taps and the confirm button.
        super.dismiss();
        backgroundAlpha(1f);
    }

    public void setOkOnClickListener(OkOnClickListener onClickListener) {
        okOnClickListener = onClickListener;
    }

    public interface OkOnClickListener {
        void isOk(View v, String type);
    }

    public final void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which fades the activity behind the
        // popup.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
