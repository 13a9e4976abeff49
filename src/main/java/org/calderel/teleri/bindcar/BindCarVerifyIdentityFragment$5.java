/*
 * RadioGroup checked-change listener that holds the fragment. Its onCheckedChanged receives the
 * group and the checked id; it is native and is bound when the static block loads the library.
 */
package org.calderel.teleri.bindcar;

import android.widget.RadioGroup;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyIdentityFragment$5 implements RadioGroup.OnCheckedChangeListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$5.class);
    }

    public BindCarVerifyIdentityFragment$5(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void onCheckedChanged(RadioGroup group, int checkedId);
}
