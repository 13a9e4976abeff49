package org.calderel.teleri.homepage.cardetail.presenter;

import androidx.collection.ArrayMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.cyderen.sdk.core.domain.DomainUtil;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.Timer.RefreshListener;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;

public class RemoteAdjustPresenter$3 implements RefreshListener {

    /**
     * Presenter whose getInterStatus, httpRequest and beginFeedTimer the sweep uses.
     */
    public final RemoteAdjustPresenter this$0;

    // onTimerComplete is implemented in the native library registered here
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RemoteAdjustPresenter$3.class);
    }

    public RemoteAdjustPresenter$3(RemoteAdjustPresenter p) {
        this$0 = p;
    }

    @Override public void onTimerComplete(TimerRunnableHelper helper) {
        // 进入页面时查询各功能命令的执行状态，全部返回后开始后续通知
        List<ViewType> types = new ArrayList<>();
        // The feed timer starts only once these entries are gone, so any branch added here needs a
        // matching removal in its callback.
        types.add(ViewType.TYPE_PROXIMITY_ENGINE);
        types.add(ViewType.TYPE_TEM_DOWN);
        types.add(ViewType.TYPE_AIR_CLEAN);
        types.add(ViewType.TYPE_VENTILATOR);
        types.add(ViewType.TYPE_HEAT_DRIVER);
        this$0.getInterStatus(CarStatusData.UserData.KEY_ENGINE, new RemoteAdjustPresenter$3$1(this, types));
        this$0.getInterStatus(CarStatusData.UserData.KEY_AC, new RemoteAdjustPresenter$3$2(this, types));
        this$0.getInterStatus(CarStatusData.UserData.KEY_AIR_CLEAN, new RemoteAdjustPresenter$3$3(this, types));
        this$0.getInterStatus(CarStatusData.UserData.KEY_VENTILATOR, new RemoteAdjustPresenter$3$4(this, types));
        // 座椅加热：先取车况，再查询加热命令状态
        Map<String, Object> params = new ArrayMap<>();
        // Seat heating needs the live vehicle state first, so it goes through a vehicle-status get
        // built from the vp-domain token and the account's VIN.
        params.put("token", DomainUtil.getToken(DomainUtil.BizType.vp));
        params.put("vin", Framework.getAccountInject().getVin());
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName("zebra.carcloud.mobile.vehiclestatus.get").params(params));
        this$0.httpRequest(request, new RemoteAdjustPresenter$3$5(this, types));
    }
}
