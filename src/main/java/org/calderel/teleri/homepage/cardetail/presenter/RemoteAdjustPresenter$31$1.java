package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.Map;
import com.cyderen.sdk.core.domain.DomainUtil;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.inter.IBaseInter;

public class RemoteAdjustPresenter$31$1 extends IBaseInter {

    /**
     * The round's timer listener, source of the presenter and val$fre.
     */
    public final RemoteAdjustPresenter$31 this$1;

    // onResponse is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$31$1.class);
    }

    public RemoteAdjustPresenter$31$1(RemoteAdjustPresenter$31 l) {
        this.this$1 = l;
    }

    /**
     * The reply and any error are ignored, so the status read happens even if the refresh request
     * failed. Checking the result is left to the next callback.
     */
    @Override public void onResponse(Object response, Exception e) {
        // 命令状态返回后再拉取一次车况
        Map<String, Object> params = new ArrayMap<>();
        params.put("token", DomainUtil.getToken(DomainUtil.BizType.vp));
        params.put("vin", Framework.getAccountInject().getVin());
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName("zebra.carcloud.mobile.vehiclestatus.get").params(params));
        this$1.this$0.httpRequest(request, new RemoteAdjustPresenter$31$1$1(this));
    }
}
