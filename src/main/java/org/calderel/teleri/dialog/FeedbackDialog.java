/*
 * Shows a one-button message dialog. The text given to the constructor is held in mContent and
 * written into the layout's content view. Pressing OK notifies an optional listener and then
 * dismisses. The static showErrorDialog builds, configures and shows it in one call.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;
import org.calderel.teleri.ui.widget.BaseDialog;

/**
 * 通用错误提示框
 */

public class FeedbackDialog extends BaseDialog {

    /**
     * Read only when initData copies it into tv_content; changing it after that does not update
     * the shown text.
     */
    public String     mContent;
    public ImageView  imv_icon;
    public TextView   tv_content;
    public BanmaDialogTextView btn_ok;

    /**
     * Optional and has no setter, so callers assign it directly; when it is null, OK only
     * dismisses.
     */
    public OnOKClickListener mOKListener;
    /**
     * 构造器
     *
     * @param context 上下文对象
     * @param content 提示信息
     */
    public FeedbackDialog(Context context, String content) {
        super(context);
        mContent = content;
    }

    /**
     * 展示Dialog.
     *
     * @param activityContext activity上下文对象
     * @param content         提示信息内容
     * @param cancelable      是否可以取消
     * @param outside         是否可以点击外部消失
     */
    public static FeedbackDialog showErrorDialog(Activity activityContext, String content,
                                                 boolean cancelable, boolean outside) {
        FeedbackDialog dialog = new FeedbackDialog(activityContext, content);
        // Both flags are set before show(), so the dialog is already configured when it appears.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
        return dialog;
    }

    @Override
    public void initView() {
        setContentView(R.layout.feedback_dialog);
        imv_icon = (ImageView) findViewById(R.id.imv_icon);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_ok = (BanmaDialogTextView) findViewById(R.id.btn_ok);

    }

    @Override
    public void registerClickListener() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Relies on initView having bound tv_content first; otherwise this throws
        // NullPointerException.
        tv_content.setText(mContent);
    }

    @Override
    public void handleClick(View v) {
        final int id = v.getId();

        // Only btn_ok is registered, so every click routed here counts as OK. The listener runs
        // before dismiss().
        if (mOKListener != null) {
            mOKListener.onOKClick();
        }
        dismiss();
    }

    public interface OnOKClickListener {
        void onOKClick();
    }

}
