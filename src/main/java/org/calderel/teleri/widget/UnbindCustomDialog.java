/*
 * Shows a dialog during unbinding whose content depends on an integer state and a phone number.
 * The constructor sets the layout, init looks up the views and wires the buttons, and updateView
 * hides every view before showing the set for the current state, with the phone formatted into the
 * message. The know and negative buttons dismiss the dialog, while the positive button only
 * forwards to the listener from setActionListener. setState stores the state without redrawing, so
 * updateView must run after it for a change to show.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;

/***
 * 用户解绑过程中显示的对话框
 */
public class UnbindCustomDialog extends SimpleBaseDialog {
    public ImageView mIcon;
    public TextView mKnow;
    public View mChoices;
    public TextView mTitle;
    public View mMessageView;
    public View.OnClickListener listener;
    public int state;
    public String phone;
    /**
     * Only state 3 reads this flag, to pick its message text.
     */
    public boolean isByPhone = false;

    public UnbindCustomDialog(Context context, String phone, boolean isByPhone) {
        super(context, true);
        initView();
        this.phone = phone;
        this.isByPhone = isByPhone;
    }

    @Override
    public void init() {
        super.init();
        mIcon = (ImageView) findViewById(R.id.icon);
        mKnow = (TextView) findViewById(R.id.know);
        mChoices = findViewById(R.id.choices);
        mTitle = (TextView) findViewById(R.id.title_tv);
        mMessageView = findViewById(R.id.msg_tv);
        mKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A click here does not dismiss the dialog, and with no listener set it does nothing.
        mPositiveButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
        updateView();
    }

    /***
     * 设置对话框状态（取值 0-5）
     *
     * @param newState 新状态
     * @return 当前对话框
     */
    public UnbindCustomDialog setState(int newState) {
        // The remainder keeps values 0 to 5 for non-negative input, so 7 becomes 1 and 6 becomes
        // 0; 0 matches no branch in updateView and leaves every view hidden, and a negative input
        // such as -2 stays negative and also shows nothing.
        state = newState % 6;
        return this;
    }

    /**
     *  按钮点击事件
     */
    public void setActionListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public final void initView() {
        this.setContentView(R.layout.dialog_custom_unbind);
    }

    public void updateView() {
        // Hiding all five views first means nothing shown for an earlier state stays visible after
        // the switch.
        mIcon.setVisibility(View.GONE);
        mKnow.setVisibility(View.GONE);
        mChoices.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mMessageView.setVisibility(View.GONE);
        if (state == 1) {
            mTitle.setText(R.string.dialog_unbind_title_apply);
            setMessage(String.format(
                    mContext.getString(R.string.dialog_unbind_msg_apply), phone));
            mKnow.setVisibility(View.VISIBLE);
            mIcon.setVisibility(View.VISIBLE);
            mMessageView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            mTitle.setText(R.string.dialog_unbind_title_doing);
            // By phone gets the in-progress text; otherwise the apply text is reused. Either way
            // the icon stays hidden.
            if (isByPhone) {
                setMessage(String.format((mContext.getString(R.string.dialog_unbind_msg_doing)), phone));
            } else {
                setMessage(String.format((mContext.getString(R.string.dialog_unbind_msg_apply)), phone));
            }
            mKnow.setVisibility(View.VISIBLE);
            mMessageView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            mChoices.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.dialog_unbind_title_faild);
            setNegativeText(mContext.getString(R.string.cancel));
            setPositiveText(mContext.getString(R.string.re_unbind_car));
            mTitle.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            setMessage(R.string.dialog_unbind_msg_sucess);
            mChoices.setVisibility(View.VISIBLE);
            setNegativeText(mContext.getString(R.string.cancel));
            setPositiveText(mContext.getString(R.string.bind_car));
            mMessageView.setVisibility(View.VISIBLE);
        } else if (state == 5) {
            setMessage(String.format(mContext.getString(R.string.dialog_unbinding_tip), phone));
            setPositiveText(mContext.getString(R.string.call_phone));
            setNegativeText(mContext.getString(R.string.know));
            mMessageView.setVisibility(View.VISIBLE);
            mChoices.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the dialog, so only its buttons can dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
