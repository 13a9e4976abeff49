/*
 * Request listener for AgreeDialog whose onSuccess, given a result string, and onFailed are both
 * native; it keeps only the dialog, and its class goes to SoLoad295726598.loadJ2CSo on
 * initialisation.
 */
package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;

public class AgreeDialog$2 implements UserPresenterImpl.RequestListener {
    public final AgreeDialog this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AgreeDialog$2.class);
    }

    public AgreeDialog$2(AgreeDialog agreeDialog) {
        this.this$0 = agreeDialog;
    }

    @Override
    public native void onSuccess(String result);

    @Override
    public native void onFailed();
}
