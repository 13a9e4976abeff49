/*
 * Holds the views and state of the agreement dialog for its native methods. showAgreeDialog takes
 * an activity, an adapter string, an oem code and a source string and returns the Dialog, while
 * the other native methods take no arguments and work through the public fields. The static block
 * passes the class to SoLoad295726598.loadJ2CSo on initialisation, ahead of any native call.
 */
package org.calderel.teleri.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;

import org.calderel.teleri.ui.widget.LoadingDialog;

/**
 * @ClassName 协议弹窗
 */

public class AgreeDialog implements View.OnClickListener {
    public Activity activity;
    public WebView webViewAgreeContent;
    public LinearLayout agreement_linear;
    public RelativeLayout agree_nonetwork_re;
    public Button bt_reset_load;
    public LoadingDialog mLoadingDialog;
    public String oemCode;
    /**
     * adapterType starts as an empty string, while the other object fields start null until set.
     */
    public String adapterType = "";

    public Disposable disposable;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AgreeDialog.class);
    }

    // Accessors used by the native inner-class code
    public static Disposable access$000(AgreeDialog dialog) {
        return dialog.disposable;
    }

    public static LinearLayout access$100(AgreeDialog dialog) {
        return dialog.agreement_linear;
    }

    public static RelativeLayout access$200(AgreeDialog dialog) {
        return dialog.agree_nonetwork_re;
    }

    public static WebView access$300(AgreeDialog dialog) {
        return dialog.webViewAgreeContent;
    }

    public native Dialog showAgreeDialog(Activity activity, String adapter, String oemCode, String from);

    public native void closeLoadingDialog();

    public native void getAgreeContent();

    public native void showDialog();

    public native void showNoNetWork();

    @Override
    public native void onClick(View v);
}
