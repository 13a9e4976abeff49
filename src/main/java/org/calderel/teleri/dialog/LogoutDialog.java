/*
 * Confirm-logout dialog built on SimpleBaseDialog, with only the positive button given a listener
 * here. That button stops DownloadService and calls PinUtil.cleanPvCode,
 * ZXQUtils.removeSensitiveData and ZXQUtils.LogOut. It then dismisses and starts LoginActivity in
 * a fresh task.
 */
package org.calderel.teleri.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.LoginActivity;
import org.calderel.teleri.service.DownloadService;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;
import org.calderel.teleri.utils.PinUtil;
import org.calderel.teleri.utils.ZXQUtils;

/**
 *  退出登录弹窗
 */
public class LogoutDialog extends SimpleBaseDialog {

    /**
     * 直接初始化即可，不用setCancelable(false)等等取消按钮监听方法
     *
     * @param context 上下文
     */
    public LogoutDialog(final Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, and initView runs last, after the
        // outside-touch setting.
        setContentView(R.layout.dialog_logout);
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        initView();
    }


    public final void initView() {
        setNegativeButtonText(R.string.dialog_logout_cancel);
        setPositiveButtonText(R.string.dialog_logout_ok);
        setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All cleanup runs before dismiss and navigation, so LoginActivity starts only
                // after these calls return.
                mContext.stopService(new Intent(mContext, DownloadService.class));
                PinUtil.cleanPvCode();
                ZXQUtils.removeSensitiveData();
                ZXQUtils.LogOut();
                dismiss();
                Intent intent = new Intent(mContext, LoginActivity.class);
                // NEW_TASK allows starting from a non-Activity context. Combined with it,
                // CLEAR_TASK removes the task's existing activities, so back does not return to
                // screens from the old session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
