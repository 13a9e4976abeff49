/*
 * Shares text, images or web pages to Alipay through the IAPApi client. share checks that the app
 * is installed and supports the API, then BaseShare.share dispatches on the share type to
 * shareText, shareImg or shareWeb. Each of these validates its required field and builds a
 * SendMessageToZFB.Req. Missing data is reported as code 64 via ShareUtil.onDataEeror, and the
 * dialog is dismissed once a request is attempted.
 */
package org.calderel.teleri.share.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APTextObject;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.io.File;

import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;

public class AliShare extends BaseShare {
    /**
     * Created once in the constructor and used by every send method; all requests go through its
     * sendReq.
     */
    public IAPApi api;

    public AliShare(Context context) {
        super(context);
        this.context = context;
        api = APAPIFactory.createZFBApi(context, "YOUR_ALIPAY_APP_ID", false);
    }

    @Override
    public boolean share(ViewTag viewTag) {

        if (api.isZFBAppInstalled()) {
            if (api.isZFBSupportAPI()) {
                // Opens the Alipay app and stores the is_safe_driver_share flag before the request
                // is built. The dialog is dismissed whatever super.share returns.
                api.openZFBApp();
                SPHelper.putBoolean("is_safe_driver_share",true);
                boolean isShare = super.share(viewTag);
                ShareUtil.dismiss();
                return isShare;
            }

            // The app is installed but the API is unsupported, so this is reported as code 64,
            // without dismissing here or showing the install toast.
            ShareUtil.getInstance().onUnSupport(64);
        } else {
            // The app is not installed, so the dialog is closed and a toast is shown instead of
            // any status callback.
            ShareUtil.dismiss();
            AppUtils.showToast(R.string.app_no_installed);
        }
        return false;
    }

    @Override
    public boolean shareText(ViewTag viewTag) {
        // Text shares need a title, which becomes the text object's content.
        if (isEmpty(viewTag.getTitle())) {
            ShareUtil.getInstance().onDataEeror(64);
            return false;
        }
        sendTextMessage(viewTag);
        return true;
    }

    @Override
    public boolean shareImg(ViewTag viewTag) {
        // hasImg passes if a local path, a picture URL or a positive resource ID is set. Otherwise
        // this is a code 64 data error.
        if (!hasImg(viewTag)) {
            ShareUtil.getInstance().onDataEeror(64);
            return false;
        }
        // True means an image source was present, not that the image was sent.
        showImageShareDialog(viewTag);
        return true;
    }

    @Override
    public boolean shareWeb(ViewTag viewTag) {
        if (isEmpty(viewTag.getUrl())) {
            ShareUtil.getInstance().onDataEeror(64);
            return false;
        }
        sendWebPageMessage(viewTag);
        return true;
    }

    @Override
    public void sendMessage(Object... objects) {
    }

    /**
     * 发送文本消息
     *
     * @param viewTag
     */
    public final void sendTextMessage(ViewTag viewTag) {

        // 初始化一个 APTextObject 对象
        APTextObject textObj = new APTextObject();
        textObj.text = viewTag.getTitle();

        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = textObj;

        // 构造一个Req
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        api.sendReq(req);
    }

    /**
     * Uses the first available source in order: local path, picture URL, then drawable resource. A
     * resource is decoded, written to the shared temp PNG via save(), sent by path, and then the
     * bitmap is recycled. A resource that fails to decode sends nothing.
     */
    public final void showImageShareDialog(ViewTag viewTag) {
        if (!StringUtils.isEmpty(viewTag.getLoaclPath())) {
            sendLocalImage(viewTag.getLoaclPath());
            return;
        }
        if (!StringUtils.isEmpty(viewTag.getPicUrl())) {
            sendOnlineImage(viewTag.getPicUrl());
            return;
        }
        if (viewTag.getPicID() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), viewTag.getPicID());
            if (bitmap != null) {
                sendLocalImage(save(bitmap));
                bitmap.recycle();
            }
        }
    }

    /**
     * 分享H5网页
     *
     * @param viewTag
     */
    public final void sendWebPageMessage(ViewTag viewTag) {
        //h5
        APWebPageObject webPageObject = new APWebPageObject();
        webPageObject.webpageUrl = viewTag.getUrl();
        APMediaMessage mediaMessage = new APMediaMessage();
        // Title and description are optional and are only set when non-empty.
        if (!isEmpty(viewTag.getTitle())) {
            mediaMessage.title = viewTag.getTitle();
        }
        if (!isEmpty(viewTag.getDescrip())) {
            mediaMessage.description = viewTag.getDescrip();
        }
        mediaMessage.mediaObject = webPageObject;
        // The thumbnail follows the same source order as images. A local path or picture URL goes
        // into thumbUrl, and a resource is decoded into thumb image data.
        if (!isEmpty(viewTag.getLoaclPath())) {
            mediaMessage.thumbUrl = viewTag.getLoaclPath();
        } else if (!isEmpty(viewTag.getPicUrl())) {
            mediaMessage.thumbUrl = viewTag.getPicUrl();
        } else if (viewTag.getPicID() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), viewTag.getPicID());
            if (bitmap != null) {
                mediaMessage.setThumbImage(bitmap);
                bitmap.recycle();
            }
        }
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        req.transaction = buildTransaction("webpage");
        api.sendReq(req);
    }

    /**
     * 通过网址获取
     *
     * @param mImageUrl
     */
    public final void sendOnlineImage(String mImageUrl) {
        //网络图片
        APImageObject imageObject = new APImageObject();
        imageObject.imageUrl = mImageUrl;

        final APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = imageObject;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        req.transaction = buildTransaction("image");
        api.sendReq(req);
    }

    /**
     * A local path that does not exist is reported as a code 64 data error, and no request is
     * sent.
     */
    public final void sendLocalImage(String mImagePath) {
        File file = new File(mImagePath);
        if (!file.exists()) {
            ShareUtil.getInstance().onDataEeror(64);
            return;
        }
        final APImageObject imageObject = new APImageObject();
        imageObject.imagePath = mImagePath;

        //填充消息体
        final APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = imageObject;
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        req.transaction = buildTransaction("image");//分享图片
        api.sendReq(req);
    }

    /**
     * A transaction ID is the type plus the current time in milliseconds. For example, "image" at
     * 12345 ms gives "image12345", and a null type yields only the digits.
     */
    public final String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void release() {
        //空实现
    }
}
