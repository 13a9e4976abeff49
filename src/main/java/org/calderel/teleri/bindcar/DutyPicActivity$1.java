package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class DutyPicActivity$1 implements Consumer<String> {
    public final DutyPicActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DutyPicActivity$1.class);
    }

    public DutyPicActivity$1(DutyPicActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(String s) throws Exception;
}
