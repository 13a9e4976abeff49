/*
 * Checks that UserSession keeps a saved user in storage, so that getInstance and getCurrentUser
 * rebuild it after the cached sUser is dropped, and that clear removes the stored copy.
 * ContextPool is initialised before any UserSession call.
 */
package org.calderel.teleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.core.utils.ContextPool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {

    @Test
    public void keepsTheLoggedInUserAcrossRestartAndClearsItOnLogout() {
        ContextPool.init(RuntimeEnvironment.getApplication());
        // A null here shows that no user is saved yet, so the later non-null results can come only
        // from saveUserInfo.
        assertNull(UserSession.getInstance());

        UserInfoBean user = new UserInfoBean();
        user.setToken("t-1");
        user.setVin("LSVAU2180N2183294");
        UserSession.saveUserInfo(user);

        UserSession.sUser = null; // 进程重启：从本地恢复
        // With sUser nulled, getInstance has to rebuild the user from what saveUserInfo stored, so
        // both the token and the vin must survive the round trip.
        assertEquals("t-1", UserSession.getInstance().getToken());
        assertEquals("LSVAU2180N2183294", UserSession.getCurrentUser().getVin());

        UserSession.clear();
        // sUser is dropped again so that getInstance must reread storage; a null then proves that
        // clear removed the saved copy, not just the cached field.
        UserSession.sUser = null;
        assertNull(UserSession.getInstance());
    }
}
