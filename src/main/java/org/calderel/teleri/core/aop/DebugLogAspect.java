package org.calderel.teleri.core.aop;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Singleton aspect created during class init. If construction fails, the cause is kept in
 * ajc$initFailureCause instead of failing class loading, and the instance stays null.
 */
public class DebugLogAspect {
    public static DebugLogAspect ajc$perSingletonInstance = null;
    /**
     * Volatile so a change made on one thread is seen by the others.
     */
    public static volatile boolean enabled;
    public static Throwable ajc$initFailureCause;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DebugLogAspect.class);
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    /**
     * Public bridge so woven code outside this class can reach enterMethod. exitMethod has the
     * same bridge below.
     */
    public static void ajc$inlineAccessMethod$org_calderel_teleri_core_aop_DebugLogAspect$org_calderel_teleri_core_aop_DebugLogAspect$enterMethod(JoinPoint joinPoint) {
        enterMethod(joinPoint);
    }

    public static void ajc$inlineAccessMethod$org_calderel_teleri_core_aop_DebugLogAspect$org_calderel_teleri_core_aop_DebugLogAspect$exitMethod(JoinPoint joinPoint,
            Object result, long lengthMillis) {
        exitMethod(joinPoint, result, lengthMillis);
    }

    public static void ajc$postClinit() {
        ajc$perSingletonInstance = new DebugLogAspect();
    }

    public static native DebugLogAspect aspectOf();

    public static native String asTag(Class<?> cls);

    public static native void enterMethod(JoinPoint joinPoint);


    public static native void exitMethod(JoinPoint joinPoint, Object result, long lengthMillis);

    public native void afterActivityOnDestroy(final JoinPoint joinPoint);

    public native void beforeActivityOnCreate(final JoinPoint joinPoint);

    public native Object logAndExecute(ProceedingJoinPoint joinPoint) throws Throwable;


}
