/*
 * The same app-chooser dialog as AppChooserDialog under another name; newInstance builds and shows
 * it at once and returns it so the caller can dismiss it later.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;

import java.util.List;

import org.calderel.teleri.bean.AppInfoBean;

/**
 * 导航到门店时选择用哪个地图应用：与找车界面的选择框相同，建好即显示
 */
public class MapChooserDialog extends AppChooserDialog {

    public MapChooserDialog(Activity activity, List<AppInfoBean> apps, OnAppSelectedListener listener) {
        super(activity, apps, listener);
    }

    public static MapChooserDialog newInstance(Activity activity, List<AppInfoBean> apps, OnAppSelectedListener listener) {
        MapChooserDialog dialog = new MapChooserDialog(activity, apps, listener);
        dialog.show();
        return dialog;
    }
}
