/*
 * Checks the router in a Robolectric app. A route to a host with no handlers loads that host's
 * module, which registers its handlers and runs the matching one, and an unknown host returns
 * false. A pushed result listener is called once and then dropped. Both tests work on the router's
 * static handler and listener maps.
 */
package org.calderel.teleri.core.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.calderel.teleri.core.utils.ContextPool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void routeLoadsTheHostModuleAndOpensItsHandler() {
        ContextPool.init(RuntimeEnvironment.getApplication());
        // The handler map is static and outlives a test, so clearing it makes the route below
        // register the ui handlers afresh.
        Router.handlers.clear();

        // zxq://ui/... 由 org.calderel.teleri.ui.Module 注册
        assertTrue(Router.route("zxq://ui/toast", "车门已锁好"));
        // Runs whatever the handler posted to the main looper before the toast text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("车门已锁好", ShadowToast.getTextOfLatestToast());
        assertTrue(Router.handlers.containsKey("zxq://ui/activityJump"));

        assertFalse(Router.route("zxq://nosuchhost/page"));
    }

    @Test
    public void pushedListenerGetsTheResultOnce() {
        String[] got = new String[1];
        String id = Router.pushListener(data -> got[0] = data);
        Router.onResult(id, "OEMLOIGNSUCCESS");
        assertEquals("OEMLOIGNSUCCESS", got[0]);
        // The listener's entry is removed on delivery, which is what limits it to a single call.
        assertFalse(Router.listeners.containsKey(id));
    }
}
