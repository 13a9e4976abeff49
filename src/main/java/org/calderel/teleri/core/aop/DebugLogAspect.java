/*
 * Logs method entry and exit at verbose level and keeps ContextPool in step with activity creation
 * and destruction. logAndExecute wraps a call: enterMethod logs "⇢ name(param=value, ...)", the
 * call proceeds, and exitMethod logs "⇠ name [Nms] = result". Both log methods return at once
 * unless the volatile enabled flag is true, while the lifecycle hooks run regardless. The single
 * instance is created in the static initializer; if that fails, the cause is kept and aspectOf
 * throws NoAspectBoundException carrying it.
 */
package org.calderel.teleri.core.aop;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class DebugLogAspect {
    public static DebugLogAspect ajc$perSingletonInstance = null;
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

    public static DebugLogAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("org.calderel.teleri.core.aop.DebugLogAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static String asTag(Class<?> cls) {
        // Anonymous classes have an empty simple name, so the tag walks up to the enclosing class.
        // For example, an anonymous Runnable declared in MainActivity logs under "MainActivity".
        if (cls.isAnonymousClass() && cls.getEnclosingClass() != null) {
            return asTag(cls.getEnclosingClass());
        }
        return cls.getSimpleName();
    }

    public static void enterMethod(JoinPoint joinPoint) {
        if (!enabled) return;
        org.aspectj.lang.reflect.CodeSignature signature = (org.aspectj.lang.reflect.CodeSignature) joinPoint.getSignature();
        StringBuilder builder = new StringBuilder("\u21E2 ").append(signature.getName()).append('(');
        String[] names = signature.getParameterNames();
        Object[] values = joinPoint.getArgs();
        // The loop runs over the argument values. When parameter names are missing or fewer than
        // the values, the extra values are printed without a "name=" prefix. Each value is
        // formatted with Strings.toString.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) builder.append(", ");
            if (names != null && i < names.length) builder.append(names[i]).append('=');
            builder.append(Strings.toString(values[i]));
        }
        builder.append(')');
        android.util.Log.v(asTag(signature.getDeclaringType()), builder.toString());
    }


    public static void exitMethod(JoinPoint joinPoint, Object result, long lengthMillis) {
        if (!enabled) return;
        org.aspectj.lang.Signature signature = joinPoint.getSignature();
        StringBuilder builder = new StringBuilder("\u21E0 ").append(signature.getName())
                .append(" [").append(lengthMillis).append("ms]");
        // Only method signatures with a non-void return type append " = result". Constructors and
        // void methods log just the name and the duration.
        if (signature instanceof org.aspectj.lang.reflect.MethodSignature
                && ((org.aspectj.lang.reflect.MethodSignature) signature).getReturnType() != void.class) {
            builder.append(" = ").append(Strings.toString(result));
        }
        android.util.Log.v(asTag(signature.getDeclaringType()), builder.toString());
    }

    /**
     * Only Context targets are popped. SuperActivity calls this from a finally block, so the pop
     * happens even if its destroy body throws.
     */
    public void afterActivityOnDestroy(final JoinPoint joinPoint) {
        // 页面销毁：移出上下文栈
        Object target = joinPoint.getThis();
        if (target instanceof android.content.Context) {
            org.calderel.teleri.core.utils.ContextPool.pop((android.content.Context) target);
            org.calderel.teleri.core.utils.LogUtils.d("DebugLogAspect", "onDestroy " + target.getClass().getName());
        }
    }

    /**
     * SuperActivity calls this before the platform onCreate, so the activity is already on the
     * stack while its own creation runs.
     */
    public void beforeActivityOnCreate(final JoinPoint joinPoint) {
        // 页面创建：压入上下文栈，ContextPool.peek() 即当前页面
        Object target = joinPoint.getThis();
        if (target instanceof android.content.Context) {
            org.calderel.teleri.core.utils.ContextPool.push((android.content.Context) target);
            org.calderel.teleri.core.utils.LogUtils.d("DebugLogAspect", "onCreate " + target.getClass().getName());
        }
    }

    /**
     * Only proceed() is timed. nanoTime differences are truncated to whole milliseconds, so
     * 2,900,000 ns logs as 2ms. If proceed throws, exitMethod is skipped and the exception
     * propagates without an exit line.
     */
    public Object logAndExecute(ProceedingJoinPoint joinPoint) throws Throwable {
        enterMethod(joinPoint);
        long startNanos = System.nanoTime();
        Object result = joinPoint.proceed();
        long lengthMillis = java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        exitMethod(joinPoint, result, lengthMillis);
        return result;
    }


}
