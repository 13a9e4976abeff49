package com.cyderen.sdk.uikit.widget;

import android.content.Context;
import android.os.Bundle;

import com.cyderen.sdk.uikit.R;

/**
 * 自定义Dialog，通过传入资源layoutId改变视觉效果
 */
public class CustomDialog extends BMBaseDialog {

    public int layoutId;

    /**
     * 使用默认布局
     */
    public CustomDialog(Context context) {
        super(context, true);
        initView();
    }

    /**
     * 使用自定义布局
     *
     * @param context  上下文
     * @param layoutId 自定义布局
     */
    public CustomDialog(Context context, int layoutId) {
        // this(context) already ran initView with layoutId 0 and set the default layout. The
        // second initView replaces it.
        this(context);
        this.layoutId = layoutId;
        initView();
    }

    private void initView() {
        // A layoutId of 0 selects the default layout.
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(R.layout.bm_uikit_dialog_custom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show(), so outside touches never cancel this dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 展示直接传入内容的Dialog
     *
     * @param context 上下文
     * @param content 内容
     * @return 当前生成的Dialog
     */
    public static CustomDialog showDialog(Context context, String content) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.show();
        customDialog.setMessage(content);
        return customDialog;
    }

    /**
     * 展示直接传入标题和内容的Dialog
     *
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @return 当前生成的Dialog
     */
    public static CustomDialog showDialog(Context context, String title, String content) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.show();
        // With a title, the content goes to setHintText; the content-only variants use setMessage.
        customDialog.setTitleText(title);
        customDialog.setHintText(content);
        return customDialog;
    }

    /**
     * 使用自定义layout显示仅有内容的布局
     *
     * @param context  上下文
     * @param layoutId 布局文件资源
     * @param content  内容
     * @return 当前生成的Dialog
     */
    public static CustomDialog showDialog(Context context, int layoutId, String content) {
        CustomDialog customDialog = new CustomDialog(context, layoutId);
        customDialog.show();
        customDialog.setMessage(content);
        return customDialog;
    }

    /**
     * 使用自定义layout显示标题和内容
     *
     * @param context  上下文
     * @param layoutId 布局文件资源
     * @param title    标题
     * @param content  内容
     * @return 当前生成的Dialog
     */
    public static CustomDialog showDialog(Context context, int layoutId, String title, String content) {
        CustomDialog customDialog = new CustomDialog(context, layoutId);
        customDialog.show();
        customDialog.setTitleText(title);
        customDialog.setHintText(content);
        return customDialog;
    }

}
