/*
 * Base fragment whose onDestroy goes through a splash check. When Framework.isSplashed() is true,
 * it disposes mCompositeDisposable and mDisposable, then calls the platform onDestroy; otherwise
 * it calls superDestroy by reflection, which only calls the platform onDestroy. It also tracks
 * first appearances: switchTo skips the first switch and calls reload4switch on later ones, and
 * setUserVisibleHint clears isFirstShow. No ignoreRestoreAspect opt-out is consulted here.
 */
package org.calderel.teleri.core.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.aop.RestoreAspect;

@NotProguard
public class SuperFragment extends Fragment {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public Disposable mDisposable;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SuperFragment.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SuperFragment.java", SuperFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.core.base.SuperFragment", "", "", "", "void"),
                39);
    }

    /**
     * Subscriptions are disposed before the platform onDestroy.
     */
    public static final void onDestroy_aroundBody0(SuperFragment fragment, JoinPoint joinPoint) {
        fragment.mCompositeDisposable.dispose();
        Disposable disposable = fragment.mDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            fragment.mDisposable.dispose();
        }
        fragment.super$onDestroy();
    }

    public static final void onDestroy_aroundBody1$advice(SuperFragment fragment, JoinPoint joinPoint,
            RestoreAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            if (Framework.isSplashed()) {
                onDestroy_aroundBody0(fragment, proceedingJoinPoint);
                return;
            }
            // Not-splashed path. The subscriptions are left untouched, and any reflection failure
            // is rethrown unchanged by rethrow$.
            proceedingJoinPoint.getThis().getClass().getMethod("superDestroy")
                    .invoke((Fragment) proceedingJoinPoint.getThis());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * For example, across three calls the first only clears isFirstSwitch, while the second and
     * third call reload4switch. Setting the public isFirstSwitch back to true skips the next
     * reload.
     */
    public void switchTo() {
        // 第一次切到此页由页面自己加载，之后每次切回来重新加载
        if (isFirstSwitch) {
            isFirstSwitch = false;
            return;
        }
        reload4switch();
    }

    /**
     * Empty hook that subclasses override to reload their content when switched back to.
     */
    public void reload4switch() {

    }

    /**
     * method for super.onDestroy in the aspect.
     */
    public void superDestroy() {
        super$onDestroy();
    }

    /**
     * recording whether need to request when first enter fragment
     */
    public boolean isFirstShow = true;

    /**
     * Whether to request required for the first time entering fragment
     */
    public boolean isFirstSwitch = true;

    @Override
    public void onDestroy() {
        // Uses ajc$tjp_0, which the static initializer fills in before any instance exists.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        onDestroy_aroundBody1$advice(this, joinPoint, RestoreAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * method for super.onCreate in the aspect.
     * aop around the {@link Fragment#onCreate(Bundle)}.
     */
    public void superCreate(final Bundle savedInstanceState) {
        // Calls the platform onCreate directly. It is public and takes a Bundle, so a
        // getMethod("superCreate", Bundle.class) lookup finds it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isFirstShow starts true and is only cleared here, once the fragment is hidden while
        // resumed. A false hint that arrives before the fragment is resumed leaves it true, and
        // this class never reads the flag itself.
        super.setUserVisibleHint(isVisibleToUser);
        // 第一次显示过后离开，再显示时不再算第一次
        if (!isVisibleToUser && isResumed()) {
            isFirstShow = false;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
