/*
 * Receives the result of a DingTalk share SDK call and passes it on to the ShareUtil callbacks.
 * onCreate builds the API object and hands it the launching intent. The SDK then calls onResp,
 * which closes the share progress, maps the error code and finishes the activity.
 */
package org.calderel.teleri.ddshare;

import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.share.utils.ShareUtil;

public class DDShareActivity extends SuperActivity implements IDDAPIEventHandler {

    public IDDShareApi mIDDShareApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from building the API or handling the intent is only printed, and the
            // activity stays open without finishing.
            mIDDShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
            mIDDShareApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        ShareUtil.dismiss();
        // 0 reports success, -2 reports cancel, and -3 and -4 both report an error. Any other code
        // reports nothing, but the activity still finishes.
        switch (baseResp.mErrCode) {
            case 0:
                ShareUtil.getInstance().onSuccess(128);
                break;
            case -2:
                ShareUtil.getInstance().onCancel(128);
                break;
            case -4:
                ShareUtil.getInstance().onError(128);
                break;
            case -3:
                ShareUtil.getInstance().onError(128);
                break;
            default:
                break;
        }
        finish();
    }


}
