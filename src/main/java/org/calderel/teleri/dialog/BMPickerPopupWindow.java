/*
 * Shows a bottom-anchored picker of card-type strings and reports the chosen one through
 * OkOnClickListener when the confirm button is tapped. The current choice lives in cardType. It
 * starts as the first entry, follows every scroll through the picker's select listener, and can be
 * forced with setCardType. Showing dims the host Activity window to half opacity and dismiss
 * restores full opacity, so both must go through the overrides below.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BasePopWindow;
import org.calderel.teleri.ui.styleable.BanmaPickerView;

/**
 * 选择弹窗
 */
public class BMPickerPopupWindow extends BasePopWindow {
    public final Activity context;
    public BanmaPickerView pvCardType;
    public String cardType;
    public OkOnClickListener okOnClickListener;

    /**
     * cardTypes must hold at least one entry because the first one is read as the initial
     * selection; an empty list throws at get(0).
     */
    public BMPickerPopupWindow(Activity context, List<String> cardTypes) {
        super(context);

        this.context = context;

        View contentView = View.inflate(context, R.layout.popup_window_bm_picker, null);
        pvCardType = contentView.findViewById(R.id.pv_card_type);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if(okOnClickListener != null) {
                okOnClickListener.isOk(v, cardType);
            }
            // Runs even when no listener is set, so confirm always closes the window.
            dismiss();
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(-1);
        // 设置弹出窗体的高
        this.setHeight(-2);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        // Width -1 and height -2 above are MATCH_PARENT and WRAP_CONTENT, giving a full-width
        // window of content height. The list is copied into a new ArrayList, so later changes to
        // the caller's list do not reach the picker.
        pvCardType.setData(new ArrayList<>(cardTypes));

        pvCardType.setSelected(0);

        cardType = cardTypes.get(0);

        pvCardType.setOnSelectListener(relationCardType -> this.cardType = relationCardType);
    }

    public void setCardType(String cardType) {
        // Updates both the picker and cardType, because the confirm button reports cardType rather
        // than reading the picker.
        pvCardType.setSelected(cardType);
        this.cardType = cardType;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        backgroundAlpha(1f);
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
        void isOk(View view, String cardType);
    }

}
