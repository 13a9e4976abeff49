/*
 * Share-outcome listener that showShareDialog attaches to its panel. It handles outcomes the same
 * way as VehiclePositionUtils$4, and adds onDataEeror, which is handled like onError. Every
 * outcome except onGotoShare pushes false, and nothing completes the emitter.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.share.inter.DShareListener;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import io.reactivex.ObservableEmitter;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.OnShareListener;

public class VehiclePositionUtils$7 implements OnShareListener {
    public final VehiclePositionUtils this$0;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$7.class);
    }

    public VehiclePositionUtils$7(VehiclePositionUtils utils, ObservableEmitter emitter) {
        this$0 = utils;
        val$emitter = emitter;
    }

    @Override
    public void onCancel(int type) {
        // 分享结束（取消）：关掉面板，按钮可再点
        ShareUtil.dismiss();
        this$0.shareAnalysis(type, "fail");
        val$emitter.onNext(false);
    }

    @Override
    public void onError(int type) {
        ShareUtil.dismiss();
        UIUtils.shortToast(UIUtils.getString(R.string.share_fail));
        this$0.shareAnalysis(type, "fail");
        val$emitter.onNext(false);
    }

    @Override
    public void onGotoShare(int type, ViewTag viewTag) {
        // 已选好分享渠道，跳去分享
        this$0.shareAnalysis(type, "goto");
    }

    @Override
    public void onSuccess(int type) {
        ShareUtil.dismiss();
        UIUtils.shortToast(UIUtils.getString(R.string.share_success));
        this$0.shareAnalysis(type, "suc");
        val$emitter.onNext(false);
    }

    @Override
    public void onUnSupport(int type) {
        // 没装该渠道的应用：提示"未安装…，无法分享"
        new DShareListener().onUnSupport(type);
        // This path shows only the not-installed hint and makes no shareAnalysis call here.
        val$emitter.onNext(false);
    }

    @Override
    public void onDataEeror(int type) {
        // 分享的数据有误
        ShareUtil.dismiss();
        UIUtils.shortToast(UIUtils.getString(R.string.share_fail));
        // Bad share data gets the same toast and the same fail record as onError.
        this$0.shareAnalysis(type, "fail");
        val$emitter.onNext(false);
    }
}
