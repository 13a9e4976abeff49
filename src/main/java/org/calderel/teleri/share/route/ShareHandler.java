package org.calderel.teleri.share.route;

import android.text.TextUtils;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.share.Share;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.DShareListener;
import org.calderel.teleri.share.inter.OnShareListener;
import org.calderel.teleri.share.utils.ShareUtil;

public class ShareHandler implements RouteHandler {

    public ShareData shareData;

    @Override
    public boolean execute(RouteRequest request) {
        shareData = Json.from(request.data, ShareData.class);
        // Returning false when the JSON cannot be parsed tells the router this request was not
        // handled.
        if (shareData == null) {
            return false;
        }
        if (TextUtils.isEmpty(shareData.getAppId())) {
            Share.share(shareData, new DShareListener());
        } else {
            Framework.getDataRecord().ctrlClicked(shareData.getModule(), "share");
            Share.share(shareData, new OnShareListener() {
                @Override
                public void onDataEeror(int platform) {
                    setShareAnalysis(platform, "fail");
                }

                @Override
                public void onGotoShare(int platform, ViewTag viewTag) {
                    // Reaching the share target is reported as "suc", the same as onSuccess, while
                    // data errors, cancel, errors and unsupported platforms all report "fail".
                    setShareAnalysis(platform, "suc");
                }

                @Override
                public void onCancel(int platform) {
                    setShareAnalysis(platform, "fail");
                }

                @Override
                public void onSuccess(int platform) {
                    setShareAnalysis(platform, "suc");
                }

                @Override
                public void onError(int platform) {
                    setShareAnalysis(platform, "fail");
                }

                @Override
                public void onUnSupport(int platform) {
                    setShareAnalysis(platform, "fail");
                }
            });
        }
        return true;
    }

    /**
     * The action is always "feedback". The type is the platform code from the callback, which
     * ShareUtil.getType turns into a channel name.
     */
    public final void setShareAnalysis(int type, String feedback) {
        ShareUtil.getInstance().setDataAnalysis(type, shareData.getAppId(), shareData.getModule(), "feedback", feedback);
    }

    @Override
    public String getUrl() {
        return "zxq://share";
    }
}
