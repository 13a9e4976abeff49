/*
 * Shares to QQ Zone through the Tencent SDK and reports results as platform code 16. Text and web
 * shares go through shareToQzone and image shares through publishToQzone, each with a Bundle of
 * request type, title, summary and image list. Outcomes arrive in BaseUiListener, which forwards
 * them to ShareUtil. For this to happen, the hosting activity must pass its activity result into
 * sendMessage.
 */
package org.calderel.teleri.share.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.StringUtils;

public class QZoneShare extends BaseShare {
    public Tencent tencent;
    /**
     * Request type used for text and web shares; image shares use 3 instead.
     */
    public int shareType = 1;
    public BaseUiListener shareListener;

    public QZoneShare(Context context) {
        super(context);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        shareListener = new BaseUiListener();
    }

    @Override
    public boolean shareText(ViewTag viewTag) {
        // Text shares need a title, and a missing one is reported as a code 16 data error.
        if (isEmpty(viewTag.getTitle())) {
            ShareUtil.getInstance().onDataEeror(16);
            return false;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        if (!isEmpty(viewTag.getTitle())) {
            params.putString("title", viewTag.getTitle());
        }
        if (!isEmpty(viewTag.getDescrip())) {
            params.putString("summary", viewTag.getDescrip());
        }
        // The context must be an Activity, or the cast throws ClassCastException.
        tencent.shareToQzone((Activity) context, params, shareListener);
        return true;
    }

    @Override
    public boolean shareImg(ViewTag viewTag) {
        if (!hasImg(viewTag)) {
            ShareUtil.getInstance().onDataEeror(16);
            return false;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        if (!isEmpty(viewTag.getTitle())) {
            params.putString("title", viewTag.getTitle());
        }
        if (!isEmpty(viewTag.getDescrip())) {
            params.putString("summary", viewTag.getDescrip());
        }
        // At most one image is listed, taken from the first source that is set: local path, URL,
        // or a resource saved to the temp PNG. The imageUrl key is only added when the list is
        // non-empty.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!isEmpty(viewTag.getLoaclPath())) {
            imageUrls.add(viewTag.getLoaclPath());
        } else if (!StringUtils.isEmpty(viewTag.getPicUrl())) {
            imageUrls.add(viewTag.getPicUrl());
        } else if (viewTag.getPicID() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), viewTag.getPicID());
            if (bitmap != null) {
                imageUrls.add(save(bitmap));
                bitmap.recycle();
            }
        }
        if(imageUrls.size() > 0 ) {
            params.putStringArrayList("imageUrl", imageUrls);
        }
        tencent.publishToQzone((Activity) context, params, shareListener);
        return true;
    }

    @Override
    public boolean shareWeb(ViewTag viewTag) {
        if (isEmpty(viewTag.getUrl())) {
            ShareUtil.getInstance().onDataEeror(16);
            return false;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        if (!isEmpty(viewTag.getTitle())) {
            params.putString("title", viewTag.getTitle());
        }
        if (!isEmpty(viewTag.getDescrip())) {
            params.putString("summary", viewTag.getDescrip());
        }
        if (!isEmpty(viewTag.getUrl())) {
            params.putString("targetUrl", viewTag.getUrl());
        }
        // The preview image follows the same single-source order as image shares.
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!isEmpty(viewTag.getLoaclPath())) {
            imageUrls.add(viewTag.getLoaclPath());
        } else if (!isEmpty(viewTag.getPicUrl())) {
            imageUrls.add(viewTag.getPicUrl());
        } else if (viewTag.getPicID() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), viewTag.getPicID());
            if (bitmap != null) {
                imageUrls.add(save(bitmap));
                bitmap.recycle();
            }
        }
        if (imageUrls.size() > 0) {
            params.putStringArrayList("imageUrl", imageUrls);
        }
        tencent.shareToQzone((Activity) context, params, shareListener);
        return true;
    }

    @Override
    public void sendMessage(Object... objects) {
        super.sendMessage(objects);
        // Expects the objects as platform code, request code, result code and Intent, such as (16,
        // 10104, resultCode, data). Only platform 16 with request code 10104 is forwarded to
        // Tencent.onActivityResultData. Other combinations are ignored, and a first element that
        // is not an Integer throws on the cast.
        switch ((int) objects[0]) {
            case 16:
                switch ((int) objects[1]) {
                    case 10104:
                        // QQ空间分享结果回调
                        Tencent.onActivityResultData((int) objects[1], (int) objects[2], (Intent) objects[3], shareListener);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the SDK's cancel, complete and error callbacks to ShareUtil's onCancel, onSuccess and
     * onError with code 16. The response payload and UiError details are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {
            ShareUtil.getInstance().onCancel(16);
        }

        @Override
        public void onComplete(Object response) {
            ShareUtil.getInstance().onSuccess(16);
        }

        @Override
        public void onError(UiError uiError) {
            ShareUtil.getInstance().onError(16);
        }
    }
}
