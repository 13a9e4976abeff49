/*
 * Maps the dialog position to a query type code, marks only that item as chosen and redraws the
 * list with the new type.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.bean.KeyValueBean;
import org.calderel.teleri.dialog.ChoiceDialog;

import java.util.ArrayList;

/**
 * 违章类型选择：全部（""）、未处理（"0"）、已处理（"1"），记下选中项并按新类型刷新列表
 */
class TypeSelectListener implements ChoiceDialog.OnChoiceListener {
    /**
     * Indexed by dialog position, so the dialog items must follow this order and positions must be
     * 0 to 2.
     */
    private static final String[] TYPES = {"", "0", "1"};
    private final ViolationQueryActivity activity;
    private final ArrayList<KeyValueBean> items;

    TypeSelectListener(ViolationQueryActivity activity, ArrayList<KeyValueBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onChoice(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isChoose = i == position;
        }
        // queryType is static, so ViolationGroupExpandListener's record queries also use this
        // choice.
        ViolationQueryActivity.queryType = TYPES[position];
        // With no displayBean nothing is loaded yet, so only the stored type changes.
        if (activity.displayBean != null) activity.refreshList(false);
    }
}
