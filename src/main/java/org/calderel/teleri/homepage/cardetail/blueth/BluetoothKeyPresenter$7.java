/*
 * Handles the server's reply to a Bluetooth key refresh for one BluetoothKeyPresenter. The JSON is
 * parsed into ListBluetoothKeyData and checked by the presenter. Only a record that passes is
 * cached per VIN and loaded into the presenter's key fields, so a rejected reply never overwrites
 * the cache. isCheckExpiry is fixed at construction and decides whether a key for another car
 * raises a toast. Errors are reported to the crash reporter and not rethrown, so the caller's
 * follow-up code still runs.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import io.reactivex.functions.Consumer;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.CrashUtils;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.AppUtils;

public class BluetoothKeyPresenter$7 implements Consumer<String> {
    public final BluetoothKeyPresenter this$0;
    public final boolean val$isCheckExpiry;

    public BluetoothKeyPresenter$7(BluetoothKeyPresenter presenter, boolean isCheckExpiry) {
        this$0 = presenter;
        val$isCheckExpiry = isCheckExpiry;
    }

    @Override
    public void accept(String result) throws Exception {
        LogUtils.i(this$0.TAG, "refreshBluetoothKey result received");
        try {
            ListBluetoothKeyData resultData = Json.from(result, ListBluetoothKeyData.class);
            boolean isSuccess = this$0.checkBlueKeyDataFromServer(resultData);
            if (isSuccess) {//当检测到服务器上的数据有效时，才缓存和加载到内存
                this$0.saveKeyCache(result);
                this$0.loadDataFromBluetoothKeyData(result);
            } else {
                // With the check on, a record whose VIN differs from the account's shows the
                // invalid-key toast on the UI thread; other rejections are silent here.
                if (val$isCheckExpiry) {
                    if (!Framework.getAccountInject().getVin().equals(resultData.getVin())) {
                        this$0.mActivity.runOnUiThread(() -> AppUtils.showToast(this$0.mActivity.getResources().getString(R.string.connect_failure_reson_bookingid_invalid)));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashUtils.getInstance().postCatchedException(this$0.TAG, "解析服务器下载的蓝牙钥匙数据json出错", e);
        }
    }
}
