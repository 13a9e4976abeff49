/*
 * Success handler of the VIN-list chain, called on the main thread with a list that
 * VinListPredicate has already let through. It either shows the VIN selection dialog, or reports
 * the vin of one usable car to the listener.
 */
package org.calderel.teleri.utils;

import org.calderel.teleri.login.VinSelectDialog;
import android.app.Activity;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.calderel.teleri.bean.VinInfoBean;

public class VinListConsumer implements Consumer<List<VinInfoBean>> {
    public final Activity activity;
    public final VinRequestHelper.VinRequestListener listener;
    public final boolean showVinSelectDialog;
    public final VinRequestHelper helper;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinListConsumer.class);
    }

    public VinListConsumer(VinRequestHelper helper, VinRequestHelper.VinRequestListener listener, Activity activity, boolean showVinSelectDialog) {
        this.helper = helper;
        this.listener = listener;
        this.activity = activity;
        this.showVinSelectDialog = showVinSelectDialog;
    }
     @Override
     public void accept(List<VinInfoBean> list) throws Exception {
         // The dialog path needs a live Activity. If showVinSelectDialog is set but the Activity
         // is null or finishing, control falls through to the listener path instead.
         if (showVinSelectDialog && activity != null && !activity.isFinishing()) {
             // Any earlier dialog is dismissed first, so helper.selectDialog only ever refers to
             // the dialog just shown.
             helper.clearData();
             helper.selectDialog = VinSelectDialog.showVinListDialog(activity, list);
             return;
         }
         if (listener != null) {
             // Each bean is checked on its own, so the first bean that passes isAvailableVin in
             // list order is reported. If none passes or the listener is null, nothing is
             // reported.
             for (VinInfoBean bean : list) {
                 if (helper.isAvailableVin(java.util.Collections.singletonList(bean), true)) {
                     listener.onSuccess(bean.getVin());
                     return;
                 }
             }
         }
     }
}
