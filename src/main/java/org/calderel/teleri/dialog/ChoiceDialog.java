/*
 * Builds and at once shows a dialog with a centred title and one centred row per item, each row
 * showing the item's key. Rows marked chosen use the first text and background colour, while the
 * title, the panel and all other rows use the second; tapping a row dismisses the dialog and
 * reports its index to the listener.
 */
package org.calderel.teleri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.bean.KeyValueBean;

import java.util.ArrayList;

/**
 * 单选框：标题加一列选项，选中的一项用第一种文字和底色，其余用第二种；点一项即选它并关闭
 */
public class ChoiceDialog extends Dialog {

    public interface OnChoiceListener {
        void onChoice(int position);
    }

    /**
     * Private, so dialogs are only made through create.
     */
    private ChoiceDialog(Context context) {
        super(context);
    }

    /** 建好即弹出 */
    public static ChoiceDialog create(Context context, String title, int textSizeSp,
            final ArrayList<KeyValueBean> items, int[] textColors, int[] backgroundColors,
            final OnChoiceListener listener) {
        final ChoiceDialog dialog = new ChoiceDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Both colour arrays need at least two entries: index 0 styles chosen rows, index 1
        // everything else.
        content.setBackgroundColor(backgroundColors[1]);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        titleView.setTextColor(textColors[1]);
        content.addView(titleView);
        for (int i = 0; i < items.size(); i++) {
            // Each row's lambda captures its own final copy of the index; an empty items list
            // gives a dialog with only the title.
            final int position = i;
            KeyValueBean item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.key);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            row.setTextColor(item.isChoose ? textColors[0] : textColors[1]);
            row.setBackgroundColor(item.isChoose ? backgroundColors[0] : backgroundColors[1]);
            // setPadding takes raw pixels, so these 24 are not scaled by screen density.
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onChoice(position);
            });
            content.addView(row);
        }
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }
}
