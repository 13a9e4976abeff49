/*
 * Builds WeChat share requests for text, images, webpages and mini programs with the WeChat open
 * SDK and sends them through IWXAPI.sendReq. Text requests are built on the calling thread. Image
 * and web requests load a bitmap through getPostBimap inside a ThreadPoolManager task and scale it
 * to a thumbnail of at most 100 pixels on its longer side. Each finished request is posted to a
 * main-looper Handler that sends it, while exceptions in background work post MSG_ERROR, which is
 * reported as code 1 to ShareUtil.onError. mTargetScene, set at construction, is the scene for
 * every request except mini programs.
 */
package org.calderel.teleri.share.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.calderel.teleri.core.thread.ThreadPoolManager;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.utils.ImageUtil;
import org.calderel.teleri.ui.utils.StringUtils;

public class WeiXinShare extends BaseShare {
    public final int IMG_BACK_OK = 2;
    public final int MSG_ERROR = 3;
    public IWXAPI wxApi;
    /**
     * Copied into each request's scene field; shareWeb also compares it with 0 to decide whether a
     * mini program may be sent.
     */
    public int mTargetScene = 0;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IMG_BACK_OK:
                    // msg.obj is the fully built request, and the handler only sends it, so all
                    // building happens before posting.
                    SendMessageToWX.Req req = (SendMessageToWX.Req) msg.obj;
                    wxApi.sendReq(req);
                    break;
                case MSG_ERROR:
                    ShareUtil.getInstance().onError(1);
                    break;
            }
        }

    };

    public WeiXinShare(Context context, int Scene) {
        super(context);
        mTargetScene = Scene;
        initWeixinShare(context);
    }

    public final void initWeixinShare(Context mContext) {
        // The same app id string is used to create the API object and to register it, and
        // registration happens once in the constructor before any request.
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    public final String buildTransaction(final String type) {
        // The transaction is the type prefix followed by the current milliseconds: type "img" at
        // millis 12345 gives "img12345", and a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 发送消息给微信
     */
    public final void sendTextMsg(ViewTag tag) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = tag.getTitle();

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;

        // The description repeats the title used as the text body.
        msg.description = tag.getTitle();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = mTargetScene;
        // Text requests also go through the handler, so sendReq always runs on the main thread.
        handler.obtainMessage(IMG_BACK_OK, req).sendToTarget();

    }

    public final void sendMiniPragram(ViewTag tag) throws Exception {
        // Called from the worker task in shareWeb. A null bitmap still produces a request, just
        // without thumbData.
        Bitmap bitmap = getPostBimap(tag);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = tag.getUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = tag.getMiniProgramType();
        miniProgramObj.userName = tag.getMiniProgramUserName();     // 小程序原始id
        miniProgramObj.path =  tag.getMiniProgramPath();            //小程序页面路径
// 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title =  tag.getTitle();                    // 小程序消息title
        msg.description =  tag.getDescrip();               // 小程序消息desc

        if (bitmap != null) {
            if (bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                // A zero-sized bitmap makes the method return without posting anything, so neither
                // a request nor MSG_ERROR is produced.
                return;
            }

            // 小程序消息封面图片
            Bitmap bmp = bitmap;
            int HAIGHT = 100;
            int WIDTH = 100;
            if (bmp.getWidth() > bmp.getHeight()) {
                if (bmp.getHeight() != 0) {
                    // The longer side is scaled to 100 and the aspect ratio is kept. A 400x200
                    // bitmap gives height (int)(100.0/400*200) = 50, so the thumbnail is 100x50. A
                    // 300x600 bitmap takes the else branch and gets width 50, giving 50x100. A
                    // square bitmap stays 100x100.
                    HAIGHT = (int)(100.0d / bmp.getWidth() * bmp.getHeight());
                }
            } else {
                if(bmp.getWidth()!=0){
                    WIDTH = (int)(100.0d / bmp.getHeight() * bmp.getWidth());
                }
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, WIDTH, HAIGHT, false);
            // The source is recycled here, unless the scaler returned it as is, because only the
            // scaled thumbnail is used after this point.
            if (thumbBmp != bmp) {
                bmp.recycle();
            }

            msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp,true);  // 设置缩略图
        }

// 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Mini program messages always use scene 0 whatever mTargetScene holds; shareWeb only
        // routes here when mTargetScene is already 0.
        req.scene = 0;//固定是0
        handler.obtainMessage(IMG_BACK_OK, req).sendToTarget();
    }

    public final void sendWebMsg(ViewTag tag) throws Exception {
        Bitmap bitmap = getPostBimap(tag);
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = tag.getUrl();
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = tag.getTitle();
        // The description is set only when it is non-empty; otherwise the message keeps no
        // description.
        if (!StringUtils.isEmpty( tag.getDescrip())) {
            msg.description =  tag.getDescrip();
        }
        if(bitmap!=null){
            if(bitmap.getHeight()==0||bitmap.getWidth()==0){
                return;
            }
            // 网页消息封面图片
            Bitmap bmp = bitmap;
            int HAIGHT = 100;
            int WIDTH = 100;
            if (bmp.getWidth() > bmp.getHeight()) {
                if (bmp.getHeight() != 0) {
                    HAIGHT = (int)(100.0d / bmp.getWidth() * bmp.getHeight());
                }
            } else {
                if(bmp.getWidth()!=0){
                    WIDTH = (int)(100.0d / bmp.getHeight() * bmp.getWidth());
                }
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, WIDTH, HAIGHT, false);
            if (thumbBmp != bmp) {
                bmp.recycle();
            }

            msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        handler.obtainMessage(IMG_BACK_OK, req).sendToTarget();
    }

    /**
     * 分享本地或网络图片
     *
     */
    public final void sendImgMsg(ViewTag tag) throws Exception {
        Bitmap bitmap = getPostBimap(tag);
        if (bitmap == null) {
            // Unlike the web paths, a missing bitmap is an error here; shareImg's task catches it
            // and turns it into MSG_ERROR.
            throw new Exception("null img  exception");
        }
        if(bitmap.getHeight()==0||bitmap.getWidth()==0){
            return;
        }
        Bitmap bmp = bitmap;
        int HAIGHT = 100;
        int WIDTH = 100;
        if (bmp.getWidth() > bmp.getHeight()) {
            if (bmp.getHeight() != 0) {
                HAIGHT = (int)(100.0d / bmp.getWidth() * bmp.getHeight());
            }
        } else {
            if(bmp.getWidth()!=0){
                WIDTH = (int)(100.0d / bmp.getHeight() * bmp.getWidth());
            }
        }
        // This uses the same 100-pixel sizing as the web paths, but the source is not recycled
        // here: WXImageObject on the next line is built from the full-size bmp, and only the
        // scaled copy becomes thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, WIDTH, HAIGHT, false);

        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp,true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        handler.obtainMessage(IMG_BACK_OK, req).sendToTarget();
    }


    @Override
    public void release() {
        // Removes every pending message, so requests or error reports queued before release are
        // never delivered.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean shareText(final ViewTag tag) {
        // Text is checked and built on the calling thread; a blank title reports code 1 and
        // returns false without posting anything.
        if (isEmpty(tag.getTitle())) {
            ShareUtil.getInstance().onError(1);
            return false;
        }
        sendTextMsg(tag);
        return true;
    }

    @Override
    public boolean shareImg(final ViewTag tag) {
        if (!hasImg(tag)) {
            ShareUtil.getInstance().onError(1);
            return false;
        }
        // Image loading and encoding run in the pool task, and true only means that task was
        // queued.
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    sendImgMsg(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(MSG_ERROR, null).sendToTarget();
                }
            }
        });
        return true;
    }

    @Override
    public boolean shareWeb(final ViewTag tag) {
        if (isEmpty(tag.getUrl())) {
            ShareUtil.getInstance().onError(1);
            return false;
        }
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // A mini program is sent only when the tag asks for one and the scene is 0;
                    // every other combination falls back to a plain webpage message.
                    if(tag.isMiniProgram()&&mTargetScene==0){
                        sendMiniPragram(tag);
                    }else {
                        sendWebMsg(tag);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    handler.obtainMessage(MSG_ERROR,null).sendToTarget();
                }
             }
        });
        return true;
    }


    @Override
    public void sendMessage(Object... Obj) {
    }
}
