/*
 * RxJava Consumer of a String path, built with the fragment, the MyUploadPictureView to update and
 * that view's slot position. Its accept has no Java body; it is bound to a native implementation
 * when the static block loads the library for this class.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$10 implements Consumer<String> {
    public final BindCarVerifyIdentityFragment this$0;
    public final MyUploadPictureView val$finalMView;
    public final int val$picPosition;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$10.class);
    }

    public BindCarVerifyIdentityFragment$10(BindCarVerifyIdentityFragment fragment, MyUploadPictureView finalMView, int picPosition) {
        this.this$0 = fragment;
        this.val$finalMView = finalMView;
        this.val$picPosition = picPosition;
    }

    @Override
    public native void accept(String path) throws Exception;
}
