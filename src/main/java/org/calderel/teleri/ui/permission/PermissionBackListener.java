/*
 * Callbacks that CommonDialogPermissionUtil.checkMultPermission reports to. Only actionAllSus must
 * be implemented. The per-permission hooks and actionAllHasFailCancle do nothing by default, while
 * the two all-failed defaults show a CustomDialog on the activity passed in.
 */
package org.calderel.teleri.ui.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import org.calderel.teleri.core.utils.BrandUtil;
import org.calderel.teleri.core.utils.SettingsUtil;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.CustomDialog;

public interface  PermissionBackListener{


    default void actionSus(String permission){

    }
    default void actionFailNever(String permission){

    }
    public  default void actionFaileOnece(String permission){

    }
    /**
     * The positive button dismisses the dialog and calls listener.onReflu, which in
     * checkMultPermission re-requests only the failed permissions. The negative button dismisses
     * it and calls actionAllHasFailCancle.
     */
    public default void actionAllHasFailOnce(Activity activity,BackListener listener){
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setPositiveButtonText("继续授权");
        dialog.setNegativeButtonText("关闭");
        dialog.setMessage(UIUtils.getString(R.string.request_permisson_tips));
        dialog.setPositiveButtonListener(view -> {
            dialog.dismiss();
            listener.onReflu();
        });
        dialog.setNegativeButtonListener(view -> {
            dialog.dismiss();
            actionAllHasFailCancle();
        });
    }

    public default void actionAllHasFailCancle(){

    }


    /**
     *全部处理成功
     */
    void actionAllSus();

    /**
     * Offered when every failed permission can no longer be requested. The positive button sends
     * the user to a settings page, started with request code 5, which the activity gets back in
     * onActivityResult. The negative button leads to actionAllHasFailCancle.
     */
    public default void actionAllHasFailNever(Activity activity){
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage(UIUtils.getString(R.string.open_permisson_in_settings));
        dialog.setPositiveButtonText("设置");
        dialog.setNegativeButtonText("关闭");
        dialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                // On the OS that BrandUtil reports under this name, a vendor permission-editor
                // intent for this package is tried first.
                if(TextUtils.equals(BrandUtil.getSystemInfo().getOs(), "sys_miui")) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.putExtra("extra_pkgname", activity.getPackageName());

                    // 最好使用resolveActivity验证下intent目标页面是否存在。

                    final PackageManager pm = activity.getPackageManager();
                    // queryIntentActivities confirms that some activity handles the intent. If
                    // none does, the app detail settings intent is used instead, as on every other
                    // OS.
                    List<ResolveInfo> ril = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    if(ril.size() > 0) {
                        activity.startActivityForResult(intent, 5);
                    }
                    else {
                        activity.startActivityForResult(SettingsUtil.getAppDetailSettingIntent(activity), 5);
                    }
                }
                else {
                    activity.startActivityForResult(SettingsUtil.getAppDetailSettingIntent(activity), 5);
                }
            }
        });
        dialog.setNegativeButtonListener(view -> {
            dialog.dismiss();
            actionAllHasFailCancle();
        });
    }
    /**
     * Retry hook handed to actionAllHasFailOnce; checkMultPermission implements it by rechecking
     * the failed list.
     */
    public  interface BackListener{
        void onReflu();
    }
}
