/*
 * Lists the item names from SelectedItemCache as checkboxes that start checked, and returns the
 * texts of those still checked. The list is a snapshot taken in the constructor.
 */
package org.calderel.teleri.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.SelectedItemCache;

/**
 * 门店详情里已选的保养项（来自 SelectedItemCache 的活动、保养项、其他）：每项一个勾选框，默认勾上
 */
public class MaintainItemView {
    private final ArrayList<CheckBox> boxes = new ArrayList<CheckBox>();
    private final LinearLayout view;

    public MaintainItemView() {
        view = new LinearLayout(AppContext.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // The order is activities first, then maintenance items, then other items. Later changes
        // to the cache do not reach an existing view.
        addItems(SelectedItemCache.activityItems);
        addItems(SelectedItemCache.maintainItems);
        addItems(SelectedItemCache.otherItems);
    }

    private void addItems(ArrayList<String> items) {
        // A null list is skipped, so a cleared cache just adds no boxes.
        if (items == null) return;
        for (String item : items) {
            CheckBox box = new CheckBox(AppContext.getContext());
            box.setText(item);
            box.setChecked(true);
            boxes.add(box);
            view.addView(box);
        }
    }

    public View getView() {
        return view;
    }

    public ArrayList<String> getSelectedItems() {
        ArrayList<String> selected = new ArrayList<String>();
        for (CheckBox box : boxes) {
            // The box text is returned, not an id, so a name that appears in two lists is returned
            // twice.
            if (box.isChecked()) selected.add(box.getText().toString());
        }
        return selected;
    }
}
