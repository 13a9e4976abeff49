package org.calderel.teleri.core.aop;

import android.os.Bundle;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Same singleton setup as DebugLogAspect: a constructor failure is stored, not thrown, and the
 * instance stays null. Its around advice wraps SuperActivity and SuperFragment lifecycle methods,
 * which branch on Framework.isSplashed().
 */
public class RestoreAspect {
    public static RestoreAspect ajc$perSingletonInstance = null;
    public static Throwable ajc$initFailureCause;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RestoreAspect.class);
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    public static void ajc$postClinit() {
        ajc$perSingletonInstance = new RestoreAspect();
    }

    public static native RestoreAspect aspectOf();

    public native void doDestroy(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable;

    public native void doCreate(final ProceedingJoinPoint proceedingJoinPoint, final Bundle savedInstanceState) throws Throwable;

    public native void doFragmentDestroy(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable;

    public native void doFragmentCreate(final ProceedingJoinPoint proceedingJoinPoint, final Bundle savedInstanceState) throws Throwable;

    public native void doFragmentDestroyView(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable;

    public native View doFragmentCreateView(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable;

}
