/*
 * Runs AMap input-tip queries for a keyword and city on a fixed pool of five threads. Each tip
 * that has coordinates becomes a PositionEntity, and the list is handed, together with its
 * keyword, to a SearchAddressAdapter. One shared instance is kept in a static field, and
 * getInstance swaps in the caller's adapter on every call, so the results of any query still
 * running go to the most recent adapter. The listener callback follows the same conversion path as
 * the direct request.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.amap;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.yunos.zebrax.zebracarpoolsdk.presenter.SearchAddressAdapter;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InputTipTask implements Inputtips.InputtipsListener {
    static final public String TAG = "InputTipTask";
    static public InputTipTask mInputTipTask = null;
    public Inputtips mInputTips;
    public SearchAddressAdapter presenter;
    /**
     * Five core and five maximum threads with an unbounded queue, so extra searches wait in the
     * queue instead of creating threads. Results of parallel searches can reach the adapter in any
     * order.
     */
    public static final ExecutorService EXECUTOR_SERVICE = new ThreadPoolExecutor(5, 5,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadPoolExecutor.AbortPolicy());

    static public InputTipTask getInstance(SearchAddressAdapter presenter) {
        if (mInputTipTask == null) {
            mInputTipTask = new InputTipTask(presenter);
        }
        mInputTipTask.SetPresenter(presenter);
        return mInputTipTask;
    }

    public void SetPresenter(SearchAddressAdapter presenter) {
        this.presenter = presenter;
    }


    public InputTipTask(SearchAddressAdapter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns at once. The blocking requestInputtips call runs on a pool thread, so loadTips and
     * the adapter's postDataAppendChange also run there, not on the caller's thread. An
     * AMapException is only logged, and the adapter receives nothing for that keyword.
     */
    public void searchTips(final Context context, final String keyWord, final String city) {
        EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "searchTips, Thread name : " + Thread.currentThread().getName());
                InputtipsQuery query = new InputtipsQuery(keyWord, city);
                // All tasks share the field, and onGetInputtips reads its keyword, which belongs
                // to whichever query was assigned last. The request itself uses this task's own object.
                final Inputtips inputTips = new Inputtips(context, query);
                mInputTips = inputTips;
                inputTips.setInputtipsListener(InputTipTask.this);
                try {
                    List<Tip> mTempTipList = inputTips.requestInputtips();
                    loadTips(mTempTipList,keyWord);
                } catch (AMapException e) {
                    LogUtil.d(TAG, "searchTips, AMapException : " + e);
                }
            }
        });
    }

    @Override
    public void onGetInputtips(final List<Tip> mTempTipList, final int rCode) {
        LogUtil.d(TAG, "onGetInputtips: tips: " + mTempTipList + ", resultCode: " + rCode);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            // On success a null list is ignored; any other result code is only logged.
            if (mTempTipList == null) {
                return;
            }
            loadTips(mTempTipList, mInputTips.getQuery().getKeyword());
        }
    }

    private void loadTips(final List<Tip> mTempTipList, final String key) {
        if (mTempTipList == null) {
            return;
        }
        ArrayList<PositionEntity> list = new ArrayList<PositionEntity>();
        for (Tip tip : mTempTipList) {
            LogUtil.d(TAG, "loadTips: name: " + tip.getName()
                    + ", address: " + tip.getAddress()
                    + ", Point :" + tip.getPoint()
                    + ", city:" + tip.getDistrict()
                    + ", key: " + key);
            // District and address are joined with no separator, and a null part appears as the
            // text null.
            String address = tip.getDistrict() + tip.getAddress();
            // Tips without a point are dropped, so the list passed on can be shorter than the
            // result. An empty list is still posted.
            if (tip.getPoint() != null) {
                PositionEntity entity = new PositionEntity(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(),
                        address, tip.getDistrict(), tip.getName(), tip.getPoiID());
                list.add(entity);
            }
        }
        LogUtil.d(TAG, "loadTips, postDataAppendChange, Thread name : " + Thread.currentThread().getName());
        presenter.postDataAppendChange(list, key);
    }
}
