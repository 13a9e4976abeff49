package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.bindcar.bean.RealPersonOrderInfoBean;

/**
 * RxJava success callback taking json. It also keeps val$data, the ResultObj fixed when it was
 * built, so the handler knows which order the reply belongs to.
 */
public class IDReady4UnBindUsedCarActivity$4 implements Consumer<String> {
    public final IDReady4UnBindUsedCarActivity this$0;
    public final RealPersonOrderInfoBean.ResultObj val$data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity$4.class);
    }

    public IDReady4UnBindUsedCarActivity$4(IDReady4UnBindUsedCarActivity activity,
            RealPersonOrderInfoBean.ResultObj data) {
        this.this$0 = activity;
        this.val$data = data;
    }

    @Override
    public native void accept(String json) throws Exception;
}
