/*
 * Shows a titled dialog that lists each given app's label in one column; tapping a row dismisses
 * the dialog and passes the matching app to the listener. The static show builds, displays and
 * returns it in one call.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.AppInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用哪个地图应用导航：一行一个应用，点一行即选中并关闭
 */
public class AppChooserDialog extends Dialog {

    public interface OnAppSelectedListener {
        void onAppSelected(AppInfoBean app);
    }

    public AppChooserDialog(Activity activity, final List<AppInfoBean> apps, final OnAppSelectedListener listener) {
        super(activity);
        setTitle(R.string.choose_map);
        List<String> labels = new ArrayList<>();
        // Labels are added in list order, so a row's position is also the index of its app in
        // apps.
        for (AppInfoBean app : apps) labels.add(app.label);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed before the callback, so the dialog is already closing when the listener
            // acts on the choice.
            dismiss();
            listener.onAppSelected(apps.get(position));
        });
        setContentView(list);
    }

    public static AppChooserDialog show(Activity activity, List<AppInfoBean> apps, OnAppSelectedListener listener) {
        AppChooserDialog dialog = new AppChooserDialog(activity, apps, listener);
        dialog.show();
        return dialog;
    }
}
