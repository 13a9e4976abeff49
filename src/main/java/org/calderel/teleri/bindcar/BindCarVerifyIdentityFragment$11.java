/*
 * RxJava Consumer for a Throwable that keeps the fragment and one MyUploadPictureView, so its
 * native accept can act on that view. The static block registers the native method when the class
 * is first initialized.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class BindCarVerifyIdentityFragment$11 implements Consumer<Throwable> {
    public final BindCarVerifyIdentityFragment this$0;
    public final MyUploadPictureView val$finalMView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$11.class);
    }

    public BindCarVerifyIdentityFragment$11(BindCarVerifyIdentityFragment fragment, MyUploadPictureView finalMView) {
        this.this$0 = fragment;
        this.val$finalMView = finalMView;
    }

    @Override
    public native void accept(Throwable error) throws Exception;
}
