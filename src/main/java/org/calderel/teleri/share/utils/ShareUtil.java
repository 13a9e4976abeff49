/*
 * A single-instance enum that holds the pending list of share targets and the listener that
 * receives share callbacks. createTag and createSameTag build the list and drop any target whose
 * app ShareFactory reports as not installed. show then starts ShareActivity with that list, or
 * shows a toast when the list is empty. The forwarding callbacks pass each event to the current
 * listener. A context injected through injectContext is held softly, and dismiss uses it to
 * broadcast a finish action. setDataAnalysis and getType turn a platform code and outcome into an
 * analytics click record.
 */
package org.calderel.teleri.share.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.impl.ShareActivity;
import org.calderel.teleri.share.impl.ShareFactory;
import org.calderel.teleri.share.inter.DShareListener;
import org.calderel.teleri.share.inter.InterruptListener;
import org.calderel.teleri.share.inter.OnShareListener;
import org.calderel.teleri.share.inter.SUInter;
import org.calderel.teleri.ui.utils.AppUtils;

public enum ShareUtil implements SUInter {
    INSTANCE {
        // Null until the first setViewTags, createTag or createSameTag call. show does not clear
        // it, so createTag calls keep adding until createSameTag clears the list or setViewTags
        // replaces it.
        public List<ViewTag> shareData;

        // Starts as a DShareListener and removeShareListener puts a new one back, so the null
        // checks below only matter if null is passed to setShareListener.
        public OnShareListener shareListener = new DShareListener();

        public InterruptListener interruptListener = null;

        // Held as a soft reference so the singleton does not pin the context; it can be cleared by
        // release or by garbage collection.
        public SoftReference<Context> contextSoft = null;

        public ShareUtil setViewTags(List<ViewTag> data) {
            this.shareData = data;
            return this;
        }

        /**
         * 请注意！！在每次调用此方法以后都需要在onDestroy中调用removeShareListener()
         */
        @Override
        public ShareUtil setShareListener(OnShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        /**
         * 在onDestroy中调用
         */
        @Override
        public void removeShareListener() {
            shareListener = null;
            // A fresh default listener replaces the caller's, so the share callbacks still have a
            // receiver and the caller's listener is no longer referenced.
            shareListener = new DShareListener();
        }

        @Override
        public void onDataEeror(int type) {
            if (shareListener != null) {
                shareListener.onDataEeror(type);
            }
        }

        @Override
        public void onGotoShare(int type, ViewTag viewTag) {
            if (shareListener != null) {
                shareListener.onGotoShare(type, viewTag);
            }
        }

        @Override
        public void onCancel(int type) {
            if (shareListener != null) {
                shareListener.onCancel(type);
            }
        }

        @Override
        public void onSuccess(int type) {
            if (shareListener != null) {
                shareListener.onSuccess(type);
            }
        }

        @Override
        public void onError(int type) {
            if (shareListener != null) {
                shareListener.onError(type);
            }
        }

        @Override
        public void onUnSupport(int type) {
            if (shareListener != null) {
                shareListener.onUnSupport(type);
            }
        }

        @Override
        public void release() {
            // Only the interrupt listener and context are dropped here; the share listener and the
            // target list stay as they are.
            interruptListener = null;
            if (contextSoft != null) {
                contextSoft.clear();
            }
        }

        @Override
        public void injectContext(Context context) {
            if (context != null) {
                // A null argument keeps whatever context was injected before.
                contextSoft = new SoftReference<>(context);
            }
        }

        @Override
        public Context getShareContext() {
            // Returns null if no context was ever injected, or if it was released or collected.
            if (contextSoft != null && contextSoft.get() != null) {
                return contextSoft.get();
            }
            return null;
        }

        @Override
        public InterruptListener getInterruptListener() {
            return interruptListener;
        }

        public ShareUtil createTag(ViewTag viewTag) {
            // A null tag returns before the list is created, so the list can stay null.
            if (viewTag == null) {
                return this;
            }
            if (shareData == null) {
                shareData = new ArrayList<>();
            }

            ShareFactory shareFactory = ShareFactory.getInstance();
            // The install check uses ContextPool.peek(), not the injected context. A tag for an
            // app that is not installed is dropped without any notice.
            if (!shareFactory.installed(ContextPool.peek(), viewTag)) {
                return this;
            }

            shareData.add(viewTag);
            return this;
        }

        @Override
        public ShareUtil createSameTag(List<Integer> targetList, ViewTag viewTag) {
            // A null or empty targetList, or a null template, leaves the current list untouched.
            // Otherwise the list is cleared and rebuilt. For example, targets [1, 8] with only the
            // first platform installed give a one-item list of type 1.
            if (targetList != null && targetList.size() > 0 && viewTag != null) {
                if (shareData == null) {
                    shareData = new ArrayList<>();
                }
                shareData.clear();
                for (int type :
                        targetList) {
                    ViewTag tag = new ViewTag(type);
                    ShareFactory shareFactory = ShareFactory.getInstance();
                    if (!shareFactory.installed(ContextPool.peek(), tag)) {
                        continue;
                    }

                    // Copies every content, view and mini-program field from the template, so the
                    // entries differ only in their platform type.
                    tag.setUrl(viewTag.getUrl())
                            .setShareType(viewTag.getShareType())
                            .setTitle(viewTag.getTitle())
                            .setDescrip(viewTag.getDescrip())
                            .setPicUrl(viewTag.getPicUrl())
                            .setLoaclPath(viewTag.getLoaclPath())
                            .setPicID(viewTag.getPicID())
                            .setViewTitle(viewTag.getViewTitle())
                            .setViewTitleColor(viewTag.getViewTitleColor())
                            .setViewTitleSize(viewTag.getViewTitleSize())
                            .setBtnTextSize(viewTag.getBtnTextSize())
                            .setMiniProgram(viewTag.isMiniProgram())
                            .setMiniProgramPath(viewTag.getMiniProgramPath())
                            .setMiniProgramType(viewTag.getMiniProgramType())
                            .setMiniProgramUserName(viewTag.getMiniProgramUserName());

                    shareData.add(tag);
                }
            }
            return this;
        }

        @Override
        public ShareUtil show(Context context) {
            // A second show while ShareActivity is running is ignored.
            if (isShowing()) {
                return this;
            }
            // An empty list here means no installed target made it through the filtering.
            if (shareData == null || shareData.size() <= 0) {
                // 无View显示
                AppUtils.showToast(R.string.share_no_app_installed);
            } else {
                Intent intent = new Intent(context, ShareActivity.class);

                Bundle bundle = new Bundle();
                // The list travels under the "list_data" key as a parcelable ArrayList. The lists
                // built by createTag and createSameTag are ArrayLists.
                bundle.putParcelableArrayList("list_data", (ArrayList) shareData);
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
            return this;
        }

        @Override
        public ShareUtil addInterruptListener(InterruptListener listener) {
            this.interruptListener = listener;
            return this;
        }

        public boolean isShowing() {
            return ShareActivity.isRunning();
        }
    };

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing when no context was injected or it is already gone. Otherwise it broadcasts the
     * finish action named after ShareActivity.
     */
    public static void dismiss() {
        Context ct = ShareUtil.getInstance().getShareContext();
        if (ct != null) {
            ct.sendBroadcast(new Intent("org.calderel.teleri.share.impl.ShareActivity.finish"));
        }
    }

    /**
     * 行为数据埋点
     * @param type      分享渠道
     * @param appId     调用方标识（未使用）
     * @param module    所属模块
     * @param action    行为名称
     * @param feedback  对action的补充说明，比如分享结果fail/suc
     */
    public void setDataAnalysis(int type, String appId, String module, String action, String feedback) {
        // The channel name goes into type and the outcome into typeB. The built props map is
        // recorded with the module and action.
        IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
        builder.type(getType(type));
        builder.typeB(feedback);
        Map<String, String> props = builder.build();
        Framework.getDataRecord().ctrlClicked(module, action, props);
    }

    /**
     * Maps a platform code to its channel name. The known codes are the powers of two from 1 to
     * 256. Any other value, for example 3 or 0, returns an empty string.
     */
    public String getType(int type) {
        String typeShare = "";
        switch (type) {
            case 1:
                typeShare = "wechat";
                break;
            case 2:
                typeShare = "moment";
                break;
            case 8:
                typeShare = "qq";
                break;
            case 16:
                typeShare = "qzone";
                break;
            case 4:
                typeShare = "weibo";
                break;
            case 256:
                typeShare = "sms";
                break;
            case 32:
                typeShare = "copylink";
                break;
            case 64:
                typeShare = "alipay";
                break;
            case 128:
                typeShare = "dingtalk";
                break;
            default:
                break;
        }
        return typeShare;
    }
}
