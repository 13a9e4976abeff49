/*
 * Presenter for managing authorizations that keeps the view and a CompositeDisposable, while all
 * six operations (add, resend code, delete, disable, enable, modify) run in native code. The
 * constructor wires in the view and creates a fresh disposable container. destroy is also native,
 * and start does nothing.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

public class AuthManagerPresenter implements AuthManagerContract$Presenter {

    public AuthManagerContract$View mView;
    public CompositeDisposable mCompositeDisposable;

    // Loads the native library that implements this class's native methods.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthManagerPresenter.class);
    }

    /**
     * Static accessor that returns mView, giving any code holding a presenter reference, such as a
     * callback's this$0 field, a way to reach the view.
     */
    public static AuthManagerContract$View access$000(AuthManagerPresenter presenter) {
        return presenter.mView;
    }

    public AuthManagerPresenter(AuthManagerContract$View view) {
        this.mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    public native void addNewAuth(String tel, String remark, long startTime, long endTime, int runtimeAuthFlag);

    public native void resendCode(String otaToken);

    public native void deleteAuth(long userId);

    public native void disableAuth(long userId);

    public native void enableAuth(long userId);

    public native void modifyAuth(String tel, long startTime, long endTime, int runtimeAuthFlag, long userId);

    @Override
    public void start() {
    }

    @Override
    public native void destroy();


}
