/*
 * Click listener that stores an AgreeDialog and a Dialog, both set once by the constructor, for
 * its native onClick; the static block calls SoLoad295726598.loadJ2CSo for the class on
 * initialisation, before that method can run.
 */
package org.calderel.teleri.login;

import android.app.Dialog;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class AgreeDialog$1 implements View.OnClickListener {
    public final AgreeDialog this$0;
    public final Dialog val$dialog;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AgreeDialog$1.class);
    }

    public AgreeDialog$1(AgreeDialog agreeDialog, Dialog dialog) {
        this.this$0 = agreeDialog;
        this.val$dialog = dialog;
    }

    @Override
    public native void onClick(View view);
}
