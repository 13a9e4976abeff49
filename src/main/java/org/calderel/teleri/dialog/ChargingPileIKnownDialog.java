/*
 * Single-button notice dialog with a title, main text, an optional second text and an optional
 * warning icon. The constructor stores title and content, and initData writes them to the views.
 * The button is wired in registerClickListener, and handleClick calls OnOKClickListener, if one is
 * set, then dismisses.
 */
package org.calderel.teleri.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.BaseDialog;

/**
 * 充电桩错误内容显示
 */
public class ChargingPileIKnownDialog extends BaseDialog {
    public TextView tv_title, tv_content, tv_second_content;
    public ImageView imv_warn;
    public Button btn_ok;
    public OnOKClickListener mOKListener;
    public String mTitle, mContent;
    public ChargingPileIKnownDialog(Context context, String title, String content) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
    }

    /**
     * Uses the delete_content_title string resource as the title and the given text as the
     * content, then shows the dialog at once.
     */
    public static ChargingPileIKnownDialog showErrorDialog(Activity context, String strErrContents) {
        ChargingPileIKnownDialog dialog = new ChargingPileIKnownDialog(context,context.getString(R.string.delete_content_title),strErrContents);
        dialog.show();
        return dialog;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_charging_pile_i_known);
        tv_title = findViewById(R.id.tv_title);
        imv_warn = findViewById(R.id.imv_warn);
        tv_content = findViewById(R.id.tv_content);
        tv_second_content = findViewById(R.id.tv_second_content);
        btn_ok = findViewById(R.id.btn_i_know);
    }

    @Override
    public void registerClickListener() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText(mTitle);
        tv_content.setText(mContent);
    }

    @Override
    public void handleClick(View v) {
        v.getId();
        if (mOKListener != null) {
            mOKListener.onOKClick();
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }
    /**
     * These setters use views assigned in initView, so call them only after initView has run;
     * before that the fields are null.
     */
    public void setSecondContentVisible(boolean isVisible){
        tv_second_content.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }
    public void setSecondContent(String secondContent){
        tv_second_content.setText(secondContent);
    }
    public void setImgWarnVisible(boolean isVisible){
        imv_warn.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }
    /**
     * Sets the icon as a background; setImgWarnVisible decides whether it can be seen.
     */
    public void setImgWarnBackgroundResource(int resId){
        imv_warn.setBackgroundResource(resId);
    }
    public void setTitleVisible(boolean isVisible){
        tv_title.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public interface OnOKClickListener {
        void onOKClick();
    }
}
