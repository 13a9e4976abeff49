/*
 * Process-wide singleton that holds at most one active share product and starts shares by ViewTag
 * type id. beginShare releases the previous product and notifies ShareUtil through onGotoShare.
 * For ids 1, 2, 4, 8 and 16 it then checks that the matching package is installed before building
 * WeiXinShare, SinaShare, ZQQShare or QZoneShare and calling share. Ids 64, 128 and 256 build
 * AliShare, DingDShare or an SMS-sending BaseShare without that check, and id 32 only copies the
 * URL. installed gives callers the same availability check in advance, and ShareActivity reads the
 * held product to pass on results and releases it on destroy.
 */
package org.calderel.teleri.share.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.ShareInter;
import org.calderel.teleri.share.product.AliShare;
import org.calderel.teleri.share.product.BaseShare;
import org.calderel.teleri.share.product.DingDShare;
import org.calderel.teleri.share.product.QZoneShare;
import org.calderel.teleri.share.product.SinaShare;
import org.calderel.teleri.share.product.WeiXinShare;
import org.calderel.teleri.share.product.ZQQShare;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.AppUtils;

public class ShareFactory {
    /**
     * Replaced by each beginShare and read by ShareActivity through getShareProduct.
     */
    public ShareInter shareInter;

    public static final ShareFactory ourInstance = new ShareFactory();

    public static ShareFactory getInstance() {
        return ourInstance;
    }

    public ShareFactory() {
    }

    public ShareInter getShareProduct() {
        return shareInter;
    }

    public void beginShare(final Context context, final ViewTag data) {
        // The previous product is released before anything else so that only one share product is
        // ever active.
        if (shareInter != null) {
            shareInter.release();
            shareInter = null;
        }
        // onGotoShare runs on every call, including unknown ids and before any install check.
        ShareUtil.getInstance().onGotoShare(data.getTypeId(), data);
        switch (data.getTypeId()) {
            // Types 1 and 2 both use WeiXinShare and differ only in the second constructor
            // argument, 0 or 1. When the app is missing, the share UI is dismissed, a toast is
            // shown and shareInter stays null.
            case 1:
                // The install check uses the ContextPool context, while the product is built with
                // the caller's context.
                if (PackageUtil.isInstall(getBaseContext(), "com.tencent.mm")) {
                    shareInter = new WeiXinShare(context, 0);
                    shareInter.share(data);//微信分享
                } else {
                    ShareUtil.dismiss();
                    AppUtils.showToast(R.string.app_no_installed);
                }
                break;
            case 2:
                if (PackageUtil.isInstall(getBaseContext(), "com.tencent.mm")) {
                    shareInter = new WeiXinShare(context, 1);
                    shareInter.share(data);//微信分享
                } else {
                    ShareUtil.dismiss();
                    AppUtils.showToast(R.string.app_no_installed);
                }
                break;
            case 4://新浪分享
                if (PackageUtil.isInstall(getBaseContext(), "com.sina.weibo")) {
                    shareInter = new SinaShare(context);
                    shareInter.share(data);//微博分享
                } else {
                    ShareUtil.dismiss();
                    AppUtils.showToast(R.string.app_no_installed);
                }
                break;
            case 8://分享到好友
                if (PackageUtil.isInstall(getBaseContext(), "com.tencent.mobileqq")) {
                    shareInter = new ZQQShare(context);
                    shareInter.share(data);
                } else {
                    ShareUtil.dismiss();
                    AppUtils.showToast(R.string.app_no_installed);
                }
                break;
            case 16:
                if (PackageUtil.isInstall(getBaseContext(), "com.tencent.mobileqq")) {
                    shareInter = new QZoneShare(context);
                    shareInter.share(data);
                } else {
                    ShareUtil.dismiss();
                    AppUtils.showToast(R.string.app_no_installed);
                }
                break;
            // Types 64 and 128 start without an install check here; installed() checks them
            // through their SDKs.
            case 64:
                shareInter = new AliShare(context);
                shareInter.share(data);
                break;
            // Copies only the URL, as plain text labelled "text", then shows a toast and
            // dismisses; no product is created, so shareInter stays null.
            case 32:
                ClipboardManager cm = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
                cm.setPrimaryClip(ClipData.newPlainText("text", data.getUrl()));
                AppUtils.showToast(R.string.common_text_copy);
                ShareUtil.dismiss();
                break;
            case 128:
                shareInter = new DingDShare(context);
                shareInter.share(data);
                break;
            case 256:
                // Each of the three overrides returns false when the title is empty; otherwise it
                // opens the SMS composer through sendMsg and dismisses the share UI.
                shareInter = new BaseShare(context) {
                    @Override
                    public boolean shareImg(ViewTag data) {
                        if (isEmpty(data.getTitle())) {
                            return false;
                        }
                        ShareFactory.this.sendMsg(context, data);
                        ShareUtil.dismiss();
                        return true;
                    }

                    @Override
                    public boolean shareText(ViewTag data) {
                        if (isEmpty(data.getTitle())) {
                            return false;
                        }
                        ShareFactory.this.sendMsg(context, data);
                        ShareUtil.dismiss();
                        return true;
                    }

                    @Override
                    public boolean shareWeb(ViewTag data) {
                        if (isEmpty(data.getTitle())) {
                            return false;
                        }
                        ShareFactory.this.sendMsg(context, data);
                        ShareUtil.dismiss();
                        return true;
                    }
                };
                shareInter.share(data);
                break;
            // Unknown ids do nothing beyond the onGotoShare call and leave shareInter null.
            default:
                break;
        }
    }

    /**
     * Returns false only when a required app is missing. Ids 64 and 128 return their SDK's own
     * installed check, and every other id, including 32 and 256, returns true.
     */
    public boolean installed(Context context, ViewTag data) {
        switch (data.getTypeId()) {
            case 1:// 微信分享
            case 2:// 微信分享
                if (!PackageUtil.isInstall(getBaseContext(), "com.tencent.mm")) {
                    return false;
                }
                break;
            case 8://QQ
            case 16://QQ
                if (!PackageUtil.isInstall(getBaseContext(), "com.tencent.mobileqq")) {
                    return false;
                }
                break;
            case 4://新浪
                if (!PackageUtil.isInstall(getBaseContext(), "com.sina.weibo")) {
                    return false;
                }
                break;
            case 64:
                return APAPIFactory.createZFBApi(getBaseContext(), "YOUR_ALIPAY_APP_ID", false)
                        .isZFBAppInstalled();
            case 128:
                return DDShareApiFactory.createDDShareApi(getBaseContext(), "YOUR_DINGTALK_APP_ID", true)
                        .isDDAppInstalled();
            default:
                break;
        }
        return true;
    }

    /**
     * Install checks and SDK factories use this ContextPool context instead of the caller's.
     */
    public final Context getBaseContext() {
        return ContextPool.peek();
    }

    /**
     * The field is not cleared, so getShareProduct returns the released product until the next
     * beginShare.
     */
    public void release() {
        if (shareInter != null) {
            shareInter.release();
        }
    }

    /**
     * Arguments are dropped when no product is held.
     */
    public void sendMessage(Object... args) {
        if (shareInter != null) {
            shareInter.sendMessage(args);
        }

    }

    /**
     * Opens the SMS composer with no recipient. The body is the title followed directly by the URL
     * with no separator, so title "Hi" and URL "u" give "Hiu".
     */
    public final void sendMsg(Context context, ViewTag data) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", data.getTitle() + data.getUrl());
        context.startActivity(intent);
    }

}
