package org.calderel.teleri.homepage.cardetail.viewinter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.BaseDialog;

/**
 * Protocol confirmation dialog. confirm on ConfirmListener is the caller's hook, and the Context
 * from the constructor is kept for later use.
 */
public class ProtocolDialog extends BaseDialog {
    public Button btnCancel, btnConfirm;
    public TextView tvPrivacy, tvAgreement;
    public ConfirmListener confirmListener;
    public Context context;

    static {
        // Loads the native library behind this class. It must run before show or any overridden
        // native method, and class initialization ensures that.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ProtocolDialog.class);
    }

    public interface ConfirmListener {
        void confirm();
    }

    public static native ProtocolDialog show(Activity context, ConfirmListener listener);

    public ProtocolDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public native void initView();

    @Override
    public native void initData();

    @Override
    public native void registerClickListener();

    @Override
    public native void handleClick(View v);

    public final native void confirmProtocol();

    public final native void signProtocol(String url);
}
