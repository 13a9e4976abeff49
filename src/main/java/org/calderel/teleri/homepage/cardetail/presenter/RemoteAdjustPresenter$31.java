package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.Map;
import com.cyderen.sdk.core.domain.DomainUtil;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

public class RemoteAdjustPresenter$31 implements RefreshListener {

    public final RemoteAdjustPresenter this$0;

    /**
     * Polling frequency reused for every rescheduled round.
     */
    public final int val$fre;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$31.class);
    }

    public RemoteAdjustPresenter$31(RemoteAdjustPresenter p, int fre) {
        this.this$0 = p;
        this.val$fre = fre;
    }

    /**
     * Same request as the air-cleaning round, built from the vp-domain token and the account VIN;
     * only the callbacks differ.
     */
    @Override public void onTimerComplete(TimerRunnableHelper helper) {
        // 先请求车辆上报最新车况
        Map<String, Object> params = new ArrayMap<>();
        params.put("token", DomainUtil.getToken(DomainUtil.BizType.vp));
        params.put("vin", Framework.getAccountInject().getVin());
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName("zebra.carcloud.mobile.vehiclestatus.request").params(params));
        this$0.httpRequest(request, new RemoteAdjustPresenter$31$1(this));
    }
}
