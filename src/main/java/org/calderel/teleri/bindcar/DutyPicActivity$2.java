package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class DutyPicActivity$2 implements Consumer<Throwable> {
    public final DutyPicActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DutyPicActivity$2.class);
    }

    public DutyPicActivity$2(DutyPicActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}
