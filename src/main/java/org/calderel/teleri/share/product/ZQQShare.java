/*
 * Shares text, images and web links to QQ through the Tencent SDK's shareToQQ, called directly on
 * the caller's thread with a single BaseUiListener. Each share method first checks the ViewTag;
 * when required data is missing it reports code 8 to ShareUtil.onDataEeror and returns false.
 * Results come back through sendMessage, which forwards the matching activity result to
 * Tencent.onActivityResultData. The listener then reports success, error or cancel to ShareUtil.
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

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;

public class ZQQShare extends BaseShare {
    public Tencent tencent;
    public BaseUiListener shareListener;
    public ZQQShare(Context context) {
        super(context);
        // One Tencent instance and one listener are created per ZQQShare and reused for every
        // share and for the result forwarding in sendMessage.
        tencent=Tencent.createInstance("YOUR_QQ_APP_ID", context);
        shareListener = new BaseUiListener();
    }

    @Override
    public boolean shareText(ViewTag tag) {
        if(isEmpty(tag.getTitle())){
            ShareUtil.getInstance().onDataEeror(8);
            return false;
        }
        Bundle params = new Bundle();
        params.putInt("req_type",1);
        params.putString("title", tag.getTitle());
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // when the share is made.
        tencent.shareToQQ((Activity) context, params, shareListener);
        return true;
    }

    @Override
    public boolean shareImg(ViewTag tag) {
        if(!hasImg(tag)){
            ShareUtil.getInstance().onDataEeror(8);
            return false;
        }
        Bundle params = new Bundle();
        params.putInt("req_type",5);
        if(!isEmpty(tag.getTitle())){
            params.putString("title", tag.getTitle());
        }

        if(!isEmpty(tag.getDescrip())){
            params.putString("summary",tag.getDescrip());
        }
        if(!isEmpty(tag.getUrl())){
            params.putString("targetUrl", tag.getUrl());
        }
        // Image sources are tried in order: local path first, then remote picture URL, then a
        // drawable resource id greater than 0. Only the first one found goes into the bundle.
        if(!isEmpty(tag.getLoaclPath())){
            params.putString("imageLocalUrl", tag.getLoaclPath());
        }else if(!isEmpty(tag.getPicUrl())){
            params.putString("imageUrl", tag.getPicUrl());
        }else if(tag.getPicID()>0){
            // The resource is decoded and written out through save, and the returned path becomes
            // imageLocalUrl. The bitmap is recycled at once because only the saved file is needed.
            // If decoding returns null, no image key is set and the share still goes out.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), tag.getPicID());
            if(bitmap!=null){
                params.putString("imageLocalUrl",save(bitmap));
                bitmap.recycle();
            }
        }
        tencent.shareToQQ((Activity) context,params,shareListener);
        return true;
    }

    @Override
    public boolean shareWeb(ViewTag tag) {
        if(isEmpty(tag.getUrl())){
            ShareUtil.getInstance().onDataEeror(8);
            return false;
        }
        Bundle params = new Bundle();
        // Web shares use the same req_type value as text shares, with the link carried in
        // targetUrl.
        params.putInt("req_type",1);
        if(!isEmpty(tag.getTitle())){
            params.putString("title", tag.getTitle());
        }

        if(!isEmpty(tag.getDescrip())){
            params.putString("summary",tag.getDescrip());
        }
        if(!isEmpty(tag.getUrl())){
            params.putString("targetUrl", tag.getUrl());
        }
        if(!isEmpty(tag.getLoaclPath())){
            params.putString("imageLocalUrl", tag.getLoaclPath());
        }else if(!isEmpty(tag.getPicUrl())){
            params.putString("imageUrl", tag.getPicUrl());
        }else if(tag.getPicID()>0){
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), tag.getPicID());
            if(bitmap!=null){
                params.putString("imageLocalUrl",save(bitmap));
                bitmap.recycle();
            }
        }
        tencent.shareToQQ((Activity) context,params,shareListener);
        return true;
    }

    @Override
    public void sendMessage(Object... Obj) {
        super.sendMessage(Obj);
        // Obj is read as platform code, request code, result code and Intent, by position. Only
        // platform 8 with request code 10103 is forwarded, after which the SDK's callbacks arrive
        // in BaseUiListener.
        if((int)Obj[0]==8){
            if((int)Obj[1]==10103) {
                int requestCode= (int) Obj[1];
                int resultcode=(int)Obj[2];
                Intent intent=(Intent) Obj[3];
                Tencent.onActivityResultData(requestCode, resultcode, intent,shareListener);
            }
        }
    }



    /**
     * Maps each SDK outcome to the matching ShareUtil callback, always with code 8.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ShareUtil.getInstance().onSuccess(8);
        }
        @Override
        public void onError(UiError e) {
            ShareUtil.getInstance().onError(8);
        }
        @Override
        public void onCancel() {
            ShareUtil.getInstance().onCancel(8);
        }
    }
}
