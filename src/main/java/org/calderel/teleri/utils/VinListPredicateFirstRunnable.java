/*
 * Task that VinListPredicate posts when no car is usable and the caller asked for the prompt. It
 * opens the helper's go-bind-car dialog for the predicate's listener.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

public class VinListPredicateFirstRunnable implements Runnable{
    public final VinListPredicate predicate;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinListPredicateFirstRunnable.class);
    }

    public VinListPredicateFirstRunnable(VinListPredicate predicate) {
        this.predicate = predicate;
    }
    @Override
    public void run() {
        predicate.helper.showUserTypicalDialog(predicate.listener);
    }
}
