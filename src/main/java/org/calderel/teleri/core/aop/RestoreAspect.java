/*
 * Decides for activity and fragment lifecycle calls whether the normal body may run. When
 * Framework.isSplashed() is false and ignore(target) is false, the advice skips the body and calls
 * the target's superCreate, superDestroy or superDestroyView by reflection, so only the platform
 * lifecycle runs; doFragmentCreateView returns null instead of a view. doCreate also finishes the
 * activity and, for the main activity, starts the splash activity. Once splashed, each advice
 * simply proceeds. The singleton is created the same way as in DebugLogAspect.
 */
package org.calderel.teleri.core.aop;

import android.os.Bundle;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.ProceedingJoinPoint;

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

    public static RestoreAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("org.calderel.teleri.core.aop.RestoreAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public void doDestroy(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // 未经过闪屏（进程被回收后恢复）时只调用系统的 onDestroy
        Object target = proceedingJoinPoint.getThis();
        if (!org.calderel.teleri.core.Framework.isSplashed() && !ignore(target)) {
            // The target must have a public no-argument superDestroy, since getMethod only finds
            // public methods. Without one, NoSuchMethodException propagates out of the advice.
            target.getClass().getMethod("superDestroy").invoke(target);
            return;
        }
        proceedingJoinPoint.proceed();
    }

    public void doCreate(final ProceedingJoinPoint proceedingJoinPoint, final Bundle savedInstanceState) throws Throwable {
        // 未经过闪屏时关闭页面，主页面重新打开闪屏
        Object target = proceedingJoinPoint.getThis();
        // Any class whose name contains "JWrapperActivity" always runs normally, whether or not
        // the app has splashed.
        if (!target.getClass().getName().contains("JWrapperActivity") && !org.calderel.teleri.core.Framework.isSplashed()
                && !ignore(target)) {
            // superCreate still runs the platform onCreate, which every activity's onCreate must
            // reach, before the activity is finished.
            target.getClass().getMethod("superCreate", Bundle.class).invoke(target, savedInstanceState);
            android.app.Activity activity = (android.app.Activity) target;
            activity.finish();
            // Only the exact class name org.calderel.teleri.MainActivity relaunches the splash
            // screen. Every other activity, subclasses included, is just closed.
            if ("org.calderel.teleri.MainActivity".equals(target.getClass().getName())) {
                android.content.Intent intent = new android.content.Intent();
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("org.calderel.teleri", "org.calderel.teleri.activity.SplashActivity");
                activity.startActivity(intent);
            }
            return;
        }
        proceedingJoinPoint.proceed();
    }

    public void doFragmentDestroy(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Object target = proceedingJoinPoint.getThis();
        if (!org.calderel.teleri.core.Framework.isSplashed() && !ignore(target)) {
            target.getClass().getMethod("superDestroy").invoke(target);
            return;
        }
        proceedingJoinPoint.proceed();
    }

    public void doFragmentCreate(final ProceedingJoinPoint proceedingJoinPoint, final Bundle savedInstanceState) throws Throwable {
        Object target = proceedingJoinPoint.getThis();
        if (!org.calderel.teleri.core.Framework.isSplashed() && !ignore(target)) {
            target.getClass().getMethod("superCreate", Bundle.class).invoke(target, savedInstanceState);
            return;
        }
        proceedingJoinPoint.proceed();
    }

    public void doFragmentDestroyView(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Object target = proceedingJoinPoint.getThis();
        if (!org.calderel.teleri.core.Framework.isSplashed() && !ignore(target)) {
            target.getClass().getMethod("superDestroyView").invoke(target);
            return;
        }
        proceedingJoinPoint.proceed();
    }

    public View doFragmentCreateView(final ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // 未经过闪屏时不创建页面内容
        Object target = proceedingJoinPoint.getThis();
        if (!org.calderel.teleri.core.Framework.isSplashed() && !ignore(target)) {
            // A null view leaves the fragment without any content.
            return null;
        }
        return (View) proceedingJoinPoint.proceed();
    }

    /** 页面是否声明不受恢复检查 */
    public static boolean ignore(Object target) {
        // Any failure yields false, so the target stays subject to the check. Failures include a
        // missing or non-public ignoreRestoreAspect method, a non-Boolean or null return
        // (ClassCastException or NullPointerException), and an exception thrown by the method.
        try {
            return (Boolean) target.getClass().getMethod("ignoreRestoreAspect").invoke(target);
        } catch (Exception e) {
            return false;
        }
    }
}
