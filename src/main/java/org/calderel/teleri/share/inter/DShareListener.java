/*
 * Default share-status listener that closes the share dialog through ShareUtil.dismiss() on every
 * outcome. onUnSupport also shows a localized "not supported" toast that names the platform, using
 * the power-of-two platform codes of the share module.
 */
package org.calderel.teleri.share.inter;

import android.content.Context;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.ToastUtil;

public class DShareListener implements OnShareListener {

    @Override
    public void onDataEeror(int platform) {
        ShareUtil.dismiss();
    }

    @Override
    public void onUnSupport(int platform) {
        ShareUtil.dismiss();
        // Codes map to platform-name strings. Codes 1 and 2 share one name, as do 8 and 16, while
        // 64 and 128 each have their own. Any other code, such as 32, only dismisses and shows no
        // toast.
        switch (platform) {
            case 1:
            case 2:
                //微信或朋友圈
                ToastUtil.show(getToastStr(R.string.common_share_name_weixin));
                break;
            case 4://新浪微博
                ToastUtil.show(getToastStr(R.string.common_share_name_sina));
                break;
            case 8://QQ
            case 16:
                //QQ或QQ空间
                ToastUtil.show(getToastStr(R.string.common_share_name_qq));
                break;
            case 64:
                //支付宝
               ToastUtil.show(getToastStr(R.string.common_share_name_alipay));

                break;
            case 128:
                //钉钉
                ToastUtil.show(getToastStr(R.string.common_share_name_ding));
                break;
            default:
                break;
        }
    }

    /**
     * Inserts the platform-name resource into the common_share_un_support format string, with both
     * resolved against the context from getBContext(). For example, onUnSupport(8) passes
     * common_share_name_qq here.
     */
    public final String getToastStr(int strId) {
        return String.format(getBContext().getString(R.string.common_share_un_support), getBContext().getString(strId));
    }

    public final Context getBContext() {
        return ContextPool.peek();
    }

    @Override
    public void onCancel(int platform) {
        ShareUtil.dismiss();
    }

    @Override
    public void onSuccess(int platform) {
        ShareUtil.dismiss();
    }

    @Override
    public void onError(int platform) {
        ShareUtil.dismiss();
    }

    @Override
    public void onGotoShare(int platform, ViewTag viewTag) {

    }

}
