package org.calderel.teleri.activity;

import android.view.View;
import android.widget.AdapterView;

import org.calderel.teleri.util.AppContext2;

/**
 * 点一个帮助问题：打开帮助页查看解答
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final SystemSettingHelpCentreList activity;

    ListItemClickListener(SystemSettingHelpCentreList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppContext2.startActivity(activity, SystemSettingHelpCentre.class);
    }
}
