/*
 * Handles the reply to the find-car request. An accepted reply hands this object to
 * beginGetCommandStatus so the command is polled. A rejected reply resets the view, may restart
 * the request through the PIN check, and records the server error code. Polling ends later in
 * loopResponse with a final status, or in loopOutTime when the overall timer expires.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;
import org.calderel.teleri.homepage.cardetail.ViewType;

public class LALPresenter$1 extends RemoteInter<ResponseBean> {
    public final LALPresenter this$0;
    /**
     * The request url, passed on to clickLookCar when the request is retried through the PIN
     * check.
     */
    public final String val$url;
    public final ViewType val$type;

    public LALPresenter$1(LALPresenter this$0, ViewType viewType, String str) {
        this.this$0 = this$0;
        this.val$type = viewType;
        this.val$url = str;
    }

    @Override public void onResponse(final ResponseBean bean, Exception e) {
        // Polls 2000 apart within ZXQConfig.getExecuteTimeOut(). Passing this makes this callback
        // the one that receives the final status. Integer.parseInt throws if the command id is not
        // numeric.
        if (checkResErrorWithToast(bean, e)) {
            this.this$0.beginGetCommandStatus(2000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(bean.getData().getCommand_id()), this);
        } else {
            this.this$0.lockViewInter.viewNormal(this.val$type);
            if (ZXQApplication.getConfig().isNeedGetPVCode()) {
                this.this$0.clickLookCar(this.val$url, this.val$type);
            }
            // Only server error responses carry a code for the event; other exceptions record
            // nothing.
            if (e instanceof ErrorResponseException) {
                this.this$0.saveDataPoint("smartkey", "sys", "car_control", "find_car", ((ErrorResponseException) e).getError().errorCode() + "");
            }
        }

    }

    @Override public ResponseBean preResponse(String response) {
        return Json.from(response, ResponseBean.class);
    }

    @Override public void loopResponse(Object... objects) {
        super.loopResponse(objects);
        this.this$0.lockViewInter.viewNormal(this.val$type);
        // dealRemoteResult notifies the view only for status 2; the switch below adds the
        // animation and the event.
        this.this$0.dealRemoteResult((int) objects[0], ViewType.TYPE_LOOK_CAR);
        // 2: success, 3: failure
        switch ((int) objects[0]) {
            case 2:
                this.this$0.lockViewInter.animLookCar();
                this.this$0.saveDataPoint("smartkey", "sys", "car_control", "find_car", "suc");
                break;
            case 3:
                // The event value is the failure type, so failure type 5 records find_car=5.
                this.this$0.saveDataPoint("smartkey", "sys", "car_control", "find_car", (int) objects[1] + "");
                // The status poll and the broadcast receiver both pass three values, so the
                // fallback message applies only when loopResponse gets fewer.
                if (objects.length >= 3) {
                    this.this$0.remoteFail((int) objects[1], (String) objects[2]);
                } else {
                    this.this$0.remoteFail((int) objects[1], ZXQApplication.getContext().getString(R.string.remote_control_no_response));
                }
                break;
            default:
                break;
        }
    }

    /**
     * LALPresenter$3 calls this after it has already removed the entry, so no later status reply
     * continues polling.
     */
    @Override public void loopOutTime() {
        super.loopOutTime();

        this.this$0.lockViewInter.viewNormal(this.val$type);
        this.this$0.lockViewInter.showLockHintDialog(ZXQApplication.getContext().getString(R.string.remote_control_no_response));
    }
}
