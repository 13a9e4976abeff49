/*
 * Task that VinListPredicate posts when no car is usable and no prompt was requested. It reports a
 * fixed code to the predicate's listener in place of a vin.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

public class VinListPredicateSecondRunnable implements Runnable {
    public final VinListPredicate predicate;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinListPredicateSecondRunnable.class);
    }

    public VinListPredicateSecondRunnable(VinListPredicate predicate) {
        this.predicate = predicate;
    }
    @Override
       public void run() {
        // 不弹提示：直接交给调用方去绑车（"7"）
        if (predicate.listener != null) {
            predicate.listener.onSuccess("7");
        }
    }
}
