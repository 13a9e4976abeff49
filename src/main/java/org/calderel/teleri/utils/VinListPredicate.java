/*
 * Filter step of the VIN-list chain, run on the main thread once the list arrives. It caches a
 * copy of the list and passes the list on when any car is usable. Otherwise it posts one of two
 * Runnables and stops the list, so VinListConsumer never sees it.
 */
package org.calderel.teleri.utils;

import java.util.ArrayList;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.personalcenter.PCHelper;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Predicate;

import java.util.List;

import org.calderel.teleri.bean.VinInfoBean;

public class VinListPredicate implements Predicate<List<VinInfoBean>> {
    public final VinRequestHelper.VinRequestListener listener;
    public final VinRequestHelper helper;
    public final boolean showUserTypicalDialog;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinListPredicate.class);
    }


    public VinListPredicate(VinRequestHelper helper, VinRequestHelper.VinRequestListener listener, boolean showUserTypicalDialog) {
        this.helper = helper;
        this.listener = listener;
        this.showUserTypicalDialog = showUserTypicalDialog;
    }

    /** 列表存入缓存；没有可用车辆时由两个 Runnable 之一接手，列表不再往下传 */
    @Override
    public boolean test(List<VinInfoBean> list) throws Exception {
        // The cache gets a new ArrayList, not the list object that the chain passes on to
        // VinListConsumer.
        PCHelper.updateBoundLisCache(new ArrayList<>(list));
        if (helper.isAvailableVin(list, true)) {
            return true;
        }
        // The Runnable is posted to the handler rather than run inline. showUserTypicalDialog
        // picks the dialog Runnable; otherwise the listener receives the fixed code.
        UIUtils.sHandler.post(showUserTypicalDialog ? new VinListPredicateFirstRunnable(this)
                : new VinListPredicateSecondRunnable(this));
        return false;
    }
}
