/*
 * Shows the user-agreement consent dialog and records the outcome. initView binds the two buttons
 * and two links, initData logs a show event, and registerClickListener sends the clicks of all
 * four views to handleClick. Confirming logs an agree event, saves that the dialog should not show
 * again, closes it, and then calls the listener. Cancelling closes the dialog and finishes the
 * hosting Activity, and the two links open the agreement and privacy pages.
 */
package org.calderel.teleri.homepage.cardetail.viewinter;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.utils.LoginUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.BaseDialog;

public class ProtocolDialog extends BaseDialog {
    public Button btnCancel, btnConfirm;
    public TextView tvPrivacy, tvAgreement;
    public ConfirmListener confirmListener;
    /**
     * Kept so cancel can finish the hosting Activity and the links can open their pages; with a
     * non-Activity context, cancel only closes the dialog.
     */
    public Context context;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ProtocolDialog.class);
    }

    public interface ConfirmListener {
        void confirm();
    }

    /**
     * The listener is set before show() and the dialog is made non-cancelable, so it can only be
     * left through confirm or cancel.
     */
    public static ProtocolDialog show(Activity context, ConfirmListener listener) {
        ProtocolDialog dialog = new ProtocolDialog(context);
        dialog.confirmListener = listener;
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public ProtocolDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_protocol);
        btnCancel = findViewById(R.id.btn_protocol_cancel);
        btnConfirm = findViewById(R.id.btn_protocol_confirm);
        tvPrivacy = findViewById(R.id.tv_protocol_privacy);
        tvAgreement = findViewById(R.id.tv_protocol_agreement);
    }

    @Override
    public void initData() {
        Framework.getDataRecord().commitEvent("protocol", "show");
    }

    @Override
    public void registerClickListener() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        if (v == btnConfirm) {
            confirmProtocol();
        } else if (v == btnCancel) {
            // Without agreement the app cannot be used: the dialog and its screen close.
            dismiss();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (v == tvAgreement) {
            // "MP" here and "MP_P" below pick which page opens, with the matching title.
            LoginUtils.startUserAgreementWebActivity(context, "BANMA", "MP", "用户协议", false);
        } else if (v == tvPrivacy) {
            LoginUtils.startUserAgreementWebActivity(context, "BANMA", "MP_P", "隐私政策", false);
        }
    }

    /**
     * Order matters: the agreement is logged and the do-not-show flag saved before dismiss, and
     * the listener runs last, after consent is already stored.
     */
    public final void confirmProtocol() {
        signProtocol("MP");
        SPHelper.notShowProtocolDialog();
        dismiss();
        if (confirmListener != null) {
            confirmListener.confirm();
        }
    }

    /**
     * Sends an "agree" event under "protocol" whose payload carries the given value;
     * confirmProtocol passes "MP".
     */
    public final void signProtocol(String url) {
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.value("protocol", url);
        Framework.getDataRecord().commitEvent("protocol", "agree", builder.build());
    }
}
