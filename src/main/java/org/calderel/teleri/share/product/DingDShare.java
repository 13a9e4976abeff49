/*
 * Shares text, images or web pages to DingTalk through the IDDShareApi client, following the same
 * steps as the Alipay share but with platform code 128. share checks installation and API support
 * before BaseShare.share dispatches on type. Each share method rejects missing data through
 * ShareUtil.onDataEeror(128) and otherwise builds a SendMessageToDD.Req. A successful dispatch
 * does not dismiss the dialog here.
 */
package org.calderel.teleri.share.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.io.File;

import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.AppUtils;

public class DingDShare extends BaseShare {
    // IDDShareApi
    public IDDShareApi iddShareApi;

    public DingDShare(Context context) {
        super(context);
        // The client is built once per instance and used by every send method.
        iddShareApi = DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", true);
    }

    @Override
    public boolean share(ViewTag viewTag) {
        if (iddShareApi.isDDAppInstalled()) {
            if (iddShareApi.isDDSupportAPI()) {
                // Dispatch proceeds only when the app is installed and supported, and its result
                // is returned unchanged.
                return super.share(viewTag);
            }
            // The support check failed, so this is reported as code 128 without the not-installed
            // toast.
            ShareUtil.getInstance().onUnSupport(128);
        } else {
            // The app is not installed, so the dialog closes and a toast replaces any status
            // callback.
            ShareUtil.dismiss();
            AppUtils.showToast(R.string.app_no_installed);
        }
        return false;
    }

    @Override
    public boolean shareText(ViewTag viewTag) {
        if (isEmpty(viewTag.getTitle())) {
            ShareUtil.getInstance().onDataEeror(128);
            return false;
        }
        // Text shares need a title, which becomes the message text.
        sendTextMessage(viewTag);
        return true;
    }

    @Override
    public boolean shareImg(ViewTag viewTag) {
        // Accepts a local path, a picture URL or a positive resource ID.
        if (!hasImg(viewTag)) {
            ShareUtil.getInstance().onDataEeror(128);
            return false;
        }
        sendImgMessage(viewTag);
        return true;
    }

    @Override
    public boolean shareWeb(ViewTag viewTag) {
        // Web shares need a URL; title, description and thumbnail are optional.
        if (isEmpty(viewTag.getUrl())) {
            ShareUtil.getInstance().onDataEeror(128);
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

        // 初始化文本对象
        DDTextMessage textObject = new DDTextMessage();
        textObject.mText = viewTag.getTitle();

        // 用DDTextMessage对象初始化一个DDMediaMessage对象
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = textObject;

        // 构建一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        iddShareApi.sendReq(req);
    }

    /**
     * 发送图片
     *
     * @param viewTag
     */
    public final void sendImgMessage(ViewTag viewTag) {
        // The first available source wins: local path, then URL, then a decoded resource. The
        // resource is saved to the temp PNG and sent by path, and the bitmap is recycled after the
        // request is built.
        if (!isEmpty(viewTag.getLoaclPath())) {
            sendLocalImage(viewTag.getLoaclPath());
            return;
        }
        if (!isEmpty(viewTag.getPicUrl())) {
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
     * 发送h5
     *
     * @param viewTag
     */
    public final void sendWebPageMessage(ViewTag viewTag) {
        //h5
        DDWebpageMessage message = new DDWebpageMessage();
        message.mUrl = viewTag.getUrl();

        // 用message对象初始化一个DDMediaMessage对象
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = message;
        // Title and description are only set when non-empty; the description goes into mContent.
        if (!isEmpty(viewTag.getTitle())) {
            mediaMessage.mTitle = viewTag.getTitle();
        }
        if (!isEmpty(viewTag.getDescrip())) {
            mediaMessage.mContent = viewTag.getDescrip();
        }
        // For the thumbnail, a local path or URL is passed as mThumbUrl. Otherwise a positive
        // resource ID is decoded and attached as thumb image data.
        if (!isEmpty(viewTag.getLoaclPath())) {
            mediaMessage.mThumbUrl = viewTag.getLoaclPath();
        } else if (!isEmpty(viewTag.getPicUrl())) {
            mediaMessage.mThumbUrl = viewTag.getPicUrl();
        } else if (viewTag.getPicID() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), viewTag.getPicID());
            mediaMessage.setThumbImage(bitmap);
        }

        // 构建一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        iddShareApi.sendReq(req);
    }

    /**
     * 通过网址获取
     *
     * @param mImageUrl
     */
    public final void sendOnlineImage(String mImageUrl) {
        //网络图片
        // 构造一个图片对象
        DDImageMessage imageMessage = new DDImageMessage();
        // Online images are sent as a URL only, with no local copy made.
        imageMessage.mImageUrl = mImageUrl;

        // 设置消息体
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageMessage;

        // 构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        iddShareApi.sendReq(req);
    }

    /**
     * 通过本地的
     *
     * @param mImagePath
     */
    public final void sendLocalImage(String mImagePath) {
        // A missing file is reported as a code 128 data error, and no request is sent.
        File file = new File(mImagePath);
        if (!file.exists()) {
            ShareUtil.getInstance().onDataEeror(128);
            return;
        }
        DDImageMessage imageMessage = new DDImageMessage();
        imageMessage.mImagePath = mImagePath;

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageMessage;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        iddShareApi.sendReq(req);
    }

    @Override
    public void release() {
        //空实现
    }
}
