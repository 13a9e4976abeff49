/*
 * Grid adapter that shows each picked photo from its file path and overlays its upload state:
 * loading, done or failed. Tapping the failure icon opens a two-button dialog. Its buttons send
 * the row position back to the OnUploadFailListener, which deletes that file or uploads it again.
 */
package org.calderel.teleri.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.utils.glide.ImageLoad;

/**
 * 添加照片界面GridView的适配器
 */
public class FeedbackAddPhotoAdapter extends BaseRecyclerAdapter<FeedbackAddPhotoBean> {
    /**
     * May be null; in that case the dialog buttons make no callback.
     */
    public OnUploadFailListener mListener;

    public FeedbackAddPhotoAdapter(Context context, List<FeedbackAddPhotoBean> list, OnUploadFailListener listener) {
        super(context, list, R.layout.item_add_photo_grid_view);
        this.mListener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, FeedbackAddPhotoBean bean) {
        ImageView ivPic = holder.getView(R.id.iv_grid_item);
        ImageView imvUploadFail = holder.getView(R.id.imv_upload_fail);
        View rlProgressBgLoading = holder.getView(R.id.rl_pgb_loading_bg);
        View llUploadFailBg = holder.getView(R.id.ll_upload_fail_bg);

        String pic = bean.getPath();
        // The path must not be null, since new File throws on a null path.
        ImageLoad.loadFileImage(mContext, new File(pic), ivPic);

        int state = bean.getState();

        // State 0 shows the loading overlay, 1 hides both overlays, and any other value, such as 2
        // or -1, shows the failure overlay.
        if (state == 0) {
            rlProgressBgLoading.setVisibility(View.VISIBLE);
            llUploadFailBg.setVisibility(View.GONE);

        } else if (state == 1) {
            //上传成功
            rlProgressBgLoading.setVisibility(View.GONE);
            llUploadFailBg.setVisibility(View.GONE);

        } else {
            //上传失败
            rlProgressBgLoading.setVisibility(View.GONE);
            llUploadFailBg.setVisibility(View.VISIBLE);
        }

        // Set on every bind, so a recycled holder's click uses the position it was last bound to.
        imvUploadFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗
                showFailDialog(position);
            }
        });
    }

    /**
     * 上传失败提示弹框
     */
    public final void showFailDialog(final int pos) {
        // mContext is cast to Activity, so the adapter must be built with an Activity context or
        // this line throws ClassCastException.
        NormalDialog dialog = new NormalDialog((Activity) mContext,
                NormalDialog.HORIZONTAL_TWO,
                new String[]{
                        mContext.getResources().getString(R.string.upload_fail_dialog_cancle),
                        mContext.getResources().getString(R.string.upload_fail_dialog_ok)
                }, null);
        dialog.setDialogContent(mContext.getString(R.string.upload_fail_dialog_message));
        // The left button, labelled cancel, deletes the file and the right button uploads it
        // again; both pass the position captured when the row was bound.
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
                //取消
                if (mListener != null) {
                    mListener.deleteFile(pos);
                }
            }

            @Override
            public void onRightClick() {
                //重新上传
                if (mListener != null) {
                    mListener.reUploadFile(pos);
                }
            }
        });
        dialog.show();
    }

    /**
     * 上传失败的回调
     */
    interface OnUploadFailListener {
        /**
         * 重新上传指定位置的文件
         *
         * @param pos 指定位置
         */
        void reUploadFile(int pos);

        /**
         * 删除指定位置的文件
         *
         * @param pos 指定位置
         */
        void deleteFile(int pos);
    }
}
