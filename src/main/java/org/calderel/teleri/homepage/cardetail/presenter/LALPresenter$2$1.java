/*
 * Handles the reply to a lock, unlock or trunk request sent by LALPresenter$2, reading the type
 * and url from that enclosing instance. An accepted reply starts status polling with this object
 * as the tracked callback. A rejected reply resets the view, may resend through the PIN check, and
 * records the error under the event name for its type. The final status or the timeout arrives
 * later through loopResponse or loopOutTime; these update the view and record either success or
 * the failure type.
 */
package org.calderel.teleri.homepage.cardetail.presenter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.RemoteInter;

public class LALPresenter$2$1 extends RemoteInter<ResponseBean> {
    public final LALPresenter$2 this$1;

    public LALPresenter$2$1(LALPresenter$2 this$1) {
        this.this$1 = this$1;
    }

    @Override public void onResponse(ResponseBean bean, Exception e) {
        if (checkResErrorWithToast(bean, e)) {
            // Uses the same polling setup as the find-car callback: 2000 between polls and the
            // configured execute timeout. The early return keeps the rejection handling below from
            // running.
            this.this$1.this$0.beginGetCommandStatus(2000, ZXQConfig.getExecuteTimeOut(), Integer.parseInt(bean.getData().getCommand_id()), this);
            return;
        }
        this.this$1.this$0.lockViewInter.viewNormal(this.this$1.val$type);
        // clickReponse builds a new LALPresenter$2 for the same url and type and gives it to the
        // PIN helper, so the request can be sent again through its directResponse.
        if (ZXQApplication.getConfig().isNeedGetPVCode()) {
            this.this$1.this$0.clickReponse(this.this$1.val$url, this.this$1.val$type);
        }

        if (e instanceof ErrorResponseException) {
            // Each command type maps to its own event name under r_control; any other ViewType
            // records nothing.
            switch (this.this$1.val$type) {
                case TYPE_LOCK_WIRELESS:
                    this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_lock", ((ErrorResponseException) e).getError().errorCode() + "");
                    break;
                case TYPE_UNLOCK_WIRELESS:
                    this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_unlock", ((ErrorResponseException) e).getError().errorCode() + "");
                    break;
                case TYPE_TRUNK_WIRELESS:
                    this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_untrunk", ((ErrorResponseException) e).getError().errorCode() + "");
                    break;
                default:
                    break;
            }
        }
    }

    @Override public ResponseBean preResponse(String response) {
        return Json.from(response, ResponseBean.class);
    }

    @Override public void loopResponse(Object... objects) {
        super.loopResponse(objects);
        this.this$1.this$0.lockViewInter.viewNormal(this.this$1.val$type);
        // dealRemoteResult reports only status 2 to the view; the switch below adds the event and
        // the animation for each type.
        this.this$1.this$0.dealRemoteResult((int) objects[0], this.this$1.val$type);
        // 2: success, 3: failure
        switch ((int) objects[0]) {
            case 2:
                // For TYPE_UNLOCK_WIRELESS with status 2, this records rc_car_unlock=suc and plays
                // animUnlock.
                switch (this.this$1.val$type) {
                    case TYPE_LOCK_WIRELESS:
                        this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_lock", "suc");
                        this.this$1.this$0.lockViewInter.animLock();
                        break;
                    case TYPE_UNLOCK_WIRELESS:
                        this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_unlock", "suc");
                        this.this$1.this$0.lockViewInter.animUnlock();
                        break;
                    case TYPE_TRUNK_WIRELESS:
                        this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_untrunk", "suc");
                        this.this$1.this$0.lockViewInter.animTrunk();
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                // On failure the event value is the failure type, so TYPE_LOCK_WIRELESS with
                // failure type 5 records rc_car_lock=5.
                switch (this.this$1.val$type) {
                    case TYPE_LOCK_WIRELESS:
                        this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_lock", (int) objects[1] + "");
                        break;
                    case TYPE_UNLOCK_WIRELESS:
                        this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_unlock", (int) objects[1] + "");
                        break;
                    case TYPE_TRUNK_WIRELESS:
                        this.this$1.this$0.saveDataPoint("smartkey", "sys", "r_control", "rc_car_untrunk", (int) objects[1] + "");
                        break;
                    default:
                        break;
                }
                // Both callers that reach this, the status poll and the broadcast receiver, pass
                // three values; the fallback message covers a shorter array.
                if (objects.length >= 3) {
                    this.this$1.this$0.remoteFail((int) objects[1], (String) objects[2]);
                } else {
                    this.this$1.this$0.remoteFail((int) objects[1], ZXQApplication.getContext().getString(R.string.remote_control_no_response));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs after LALPresenter$3 has removed the entry, so the view just returns to normal and
     * shows the no-response hint.
     */
    @Override public void loopOutTime() {
        super.loopOutTime();

        this.this$1.this$0.lockViewInter.viewNormal(this.this$1.val$type);
        this.this$1.this$0.lockViewInter.showLockHintDialog(ZXQApplication.getContext().getString(R.string.remote_control_no_response));
    }
}
