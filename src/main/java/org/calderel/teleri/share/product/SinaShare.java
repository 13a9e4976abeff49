/*
 * Shares text, images and web links to Weibo through the Weibo SDK's WbShareHandler. Each share
 * method first checks the ViewTag; when required data is missing it reports code 4 to
 * ShareUtil.onDataEeror and returns false. Image and web shares load a bitmap inside a
 * ThreadPoolManager task, while text shares skip loading. Every path that succeeds posts a
 * UserData to a main-looper Handler, which calls sendShareMessage, so the SDK share call runs on
 * the main thread. The constructor needs an Activity, and release drops any queued messages.
 */
package org.calderel.teleri.share.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import org.calderel.teleri.core.thread.ThreadPoolManager;
import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.StringUtils;

public class SinaShare extends BaseShare {
    /**
     * Message codes for the main-thread handler: IMG_BACK_OK carries a UserData in msg.obj, while
     * MSG_ERROR carries nothing and only triggers the error report.
     */
    public final int IMG_BACK_OK = 2;
    public final int MSG_ERROR = 3;
    public WbShareHandler shareHandler;
    /**
     * Bound to the main looper so that posts from pool tasks are handled on the UI thread, where
     * sendMultiMessage calls the SDK.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IMG_BACK_OK:
                    UserData datas=(UserData) msg.obj;
                    sendShareMessage(datas);
                    break;
                case MSG_ERROR:
                    ShareUtil.getInstance().onDataEeror(4);
                    break;
            }
        }

    };
    public SinaShare(Context context) {
        super(context);
        // The cast requires the Context to be an Activity, and any other Context throws
        // ClassCastException at construction; registerApp runs once here, before any share.
        shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
    }

    @Override
    public WbShareHandler getWeiBoHandler(){
        return shareHandler;
    }
    @Override
    public boolean shareText(final ViewTag tag) {
        if(isEmpty(tag.getTitle())){
            ShareUtil.getInstance().onDataEeror(4);
            return false;
        }
        // Text shares load no bitmap, so getImageObj returns null for this UserData; a URL in the
        // tag still adds a webpage object.
        UserData data=new UserData();
        data.setTag(tag);
        // Posting through the handler, even from the calling thread, keeps text shares on the same
        // main-thread path as the background shares.
        handler.obtainMessage(IMG_BACK_OK,data).sendToTarget();
        return true;
    }

    @Override
    public boolean shareImg(final ViewTag tag) {
        if(!hasImg(tag)){
            ShareUtil.getInstance().onDataEeror(4);
            return false;
        }
        // getPostBimap runs inside the pool task. A null bitmap and any exception both end in
        // MSG_ERROR, so an image share never reaches Weibo without an image.
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = getPostBimap(tag);
                    if(bitmap==null){
                        handler.obtainMessage(MSG_ERROR,null).sendToTarget();
                        return;
                    }
                    UserData data=new UserData();
                    data.setBitmap(bitmap);
                    data.setTag(tag);
                    handler.obtainMessage(IMG_BACK_OK,data).sendToTarget();
                }catch (Exception e){
                    e.printStackTrace();
                    handler.obtainMessage(MSG_ERROR,null).sendToTarget();
                }
            }
        });

        // true only means the task was queued; the result arrives later through the handler.
        return true;
    }

    @Override
    public boolean shareWeb(final ViewTag tag) {
        if(isEmpty(tag.getUrl())){
            ShareUtil.getInstance().onDataEeror(4);
            return false;
        }
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike shareImg, a null bitmap is accepted here, and the message is still
                    // sent without an image object.
                    Bitmap bitmap = getPostBimap(tag);
                    UserData data=new UserData();
                    data.setBitmap(bitmap);
                    data.setTag(tag);
                    handler.obtainMessage(IMG_BACK_OK,data).sendToTarget();
                }catch (Exception e){
                    e.printStackTrace();
                    handler.obtainMessage(MSG_ERROR,null).sendToTarget();
                }
            }
        });

        return true;
    }

    public final void sendShareMessage(UserData data){
        sendMultiMessage(data);
    }
    /**
     * Send multi-messages to Weibo.
     */
    public final void sendMultiMessage( UserData data) {
        // Initialize the microblog object for sharing. Multi-messages are used here.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // Initialize microblog plain text object
        if(getTextObj(data)!=null){
            // Each part is added only when its builder returns non-null, so the message holds
            // whatever mix of text, image and webpage the tag's title, the loaded bitmap and the
            // URL allow.
            weiboMessage.textObject = getTextObj(data);
        }

        // Initialize the microblog picture object.
        if(getImageObj(data)!=null){
            weiboMessage.imageObject = getImageObj(data);
        }

        // Initialize webpage object
        if(getWebpageObj(data)!=null){
            weiboMessage.mediaObject = getWebpageObj(data);
        }

        // Send the initialized multimedia object to Weibo
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建文本消息对象。
     *
     */
    public final TextObject getTextObj(UserData userData) {
        // A blank title means no text object; for example, a web share with only a URL sends just
        // the webpage card.
        if(StringUtils.isEmpty(userData.getTag().getTitle())){
           return null;
        }
        TextObject textObject = new TextObject();
        textObject.text = userData.getTag().getTitle();
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     */
    public final ImageObject getImageObj(UserData userData) {
        if(userData.getBitmap()==null){
            return null;
        }
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(userData.getBitmap());
        return imageObject;
    }


    /**
     * 创建网页消息对象。
     *
     */
    public final WebpageObject getWebpageObj( UserData userData) {
        if(StringUtils.isEmpty(userData.getTag().getUrl())){
            return null;
        }
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID is generated on each call, so every webpage object gets its own identifier.
        mediaObject.identify = Utility.generateGUID();
        // Title, description and default text are fixed whitespace strings rather than tag values;
        // the tag's title travels in the text object instead.
        mediaObject.title = "  ";
        mediaObject.description = " ";

        // 设置缩略图。
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        // The thumbnail is always the bundled ic_logo drawable, never the bitmap loaded for the
        // share.
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = userData.getTag().getUrl();
        mediaObject.defaultText = " ";
        return mediaObject;
    }



    @Override
    public void release() {
        // Passing null removes every pending message on this handler, so a share whose bitmap was
        // posted before release is neither sent nor reported as an error.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Inner holder that carries the tag, and the loaded bitmap when there is one, from a share
     * method to the handler.
     */
    class UserData{
        public Bitmap bitmap;
        public ViewTag tag;

        public UserData() {}

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public ViewTag getTag() {
            return tag;
        }

        public void setTag(ViewTag tag) {
            this.tag = tag;
        }
    }
}
