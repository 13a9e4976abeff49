/*
 * RxJava Consumer<String> that captures two values at construction: the owning fragment in this$0
 * and a boolean in val$startActivity. Its native accept receives each emitted string. The
 * fragment's getLiveCode takes a boolean parameter with the same name.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarShenlongVerifyIdentityFragment$2 implements Consumer<String> {
    public final BindCarShenlongVerifyIdentityFragment this$0;
    public final boolean val$startActivity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarShenlongVerifyIdentityFragment$2.class);
    }

    public BindCarShenlongVerifyIdentityFragment$2(BindCarShenlongVerifyIdentityFragment fragment, boolean startActivity) {
        this$0 = fragment;
        val$startActivity = startActivity;
    }

    @Override
    public native void accept(String s) throws Exception;
}
