/*
 * Checks that a SuperActivity becomes the top of ContextPool when created and that, after it is
 * destroyed, the top falls back to the application. It also checks that once the splashed flag is
 * cleared, a newly created page finishes at once. ContextPool.init and setSplashed(true) come
 * before the first build.
 */
package org.calderel.teleri.core.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperActivityTest {

    @Test
    public void pageIsTopContextWhileAliveAndIsClosedBeforeSplash() {
        ContextPool.init(RuntimeEnvironment.getApplication());
        Framework.setSplashed(true);
        ActivityController<SuperActivity> page = Robolectric.buildActivity(SuperActivity.class).create();
        assertSame(page.get(), ContextPool.peek());
        page.destroy();
        // After destroy, the top is the application that was passed to init.
        assertSame(RuntimeEnvironment.getApplication(), ContextPool.peek());

        // 进程被回收后直接恢复某页（未经过闪屏）时该页关闭
        Framework.setSplashed(false);
        assertTrue(Robolectric.buildActivity(SuperActivity.class).create().get().isFinishing());
    }
}
