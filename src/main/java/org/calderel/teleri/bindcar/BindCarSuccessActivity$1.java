/*
 * Click listener for the confirm button: it calls updateData on its activity through the static
 * accessor access$000, which reloads the vehicle list to check activation.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarSuccessActivity$1 implements View.OnClickListener {
    public final BindCarSuccessActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSuccessActivity$1.class);
    }

    public BindCarSuccessActivity$1(BindCarSuccessActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public void onClick(View v) {
        BindCarSuccessActivity.access$000(this$0);
    }
}
