/*
 * Initializes ARouter on the Robolectric application and builds a postcard for a path.
 * LogisticsCenter.completion then fills in the destination from the loaded route tables, and the
 * test expects InnerWebViewActivity.
 */
package org.calderel.teleri.host;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.web.InnerWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ARouterRoutesTest {

    @Test
    public void generatedRouteTableLeadsAPathToItsScreen() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Postcard postcard = ARouter.getInstance().build("/main/innerwebview");
        // Fills in the postcard's destination; without this step getDestination would not have
        // been set from the route tables.
        LogisticsCenter.completion(postcard);
        assertEquals(InnerWebViewActivity.class, postcard.getDestination());
    }
}
