/*
 * Receives the WeChat SDK's share callback: onCreate builds the API object and hands it the
 * launching intent, and the SDK then calls back onResp with the result. onResp sets a share-status
 * flag, passes the error code to the matching ShareUtil callback and closes the activity.
 */
package org.calderel.teleri.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.share.utils.ShareUtil;

/**
 * @Description:微信回调
 */
public class WXEntryActivity extends SuperActivity implements IWXAPIEventHandler {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
            api.registerApp(WECHAT_APP_ID);
            // handleIntent passes the result carried by the launching intent to this handler's
            // onResp or onReq.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // Any failure during setup closes the activity rather than leaving it open with no
            // callback.
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareUtil.dismiss();
        // The flag is set true for every response code; only the auth-denied branch below resets
        // it to false.
        SPHelper.putBoolean("is_wx_share_status", true);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ShareUtil.getInstance().onSuccess(1);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ShareUtil.getInstance().onCancel(1);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ShareUtil.getInstance().onError(1);
                SPHelper.putBoolean("is_wx_share_status", false);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ShareUtil.getInstance().onUnSupport(1);
                break;
            default:
                ShareUtil.getInstance().onError(1);
                break;
        }
        // Runs after every response code, so this callback activity never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
