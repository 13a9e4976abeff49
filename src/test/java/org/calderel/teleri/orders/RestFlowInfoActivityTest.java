/*
 * Opens the remaining-flow detail screen for flow type 2 without the app's start-up chain. The
 * test wires up by hand what the screen reads: both SDK tokens, the data-record manager, a manual
 * account, and the flow SDK. The screen's list adapter is wrapped in a HeaderViewListAdapter by
 * the PullToRefreshListView, so the test unwraps it to reach RestFlowInfoAdapter. It waits for
 * items and expects the first packet's remaining share to be 75 percent.
 */
package org.calderel.teleri.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;


import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.flow.BMFlowManager;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.orders.activity.RestFlowInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RestFlowInfoActivityTest {

    /** 余量明细：按流量类型列出流量包，进度为剩余占总量的百分比 */
    @Test
    public void listsWifiPacketsWithRemainingShare() throws Exception {
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900001203"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        // The dynamic proxy answers getVin with the account's VIN, every other String-returning
        // method with an empty string, and all other methods with null.
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? "LSTAND13900001203"
                        : m.getReturnType() == String.class ? "" : null));
        // The flow SDK is initialised only after the tokens and accounts above are in place, and
        // before the screen is built.
        BMFlowManager.bindService().initSdk(false);
        Intent intent = new Intent().putExtra("OrderConstants.order_data_type", 2);
        RestFlowInfoActivity activity = Robolectric.buildActivity(RestFlowInfoActivity.class, intent).setup().get();

        PullToRefreshListView list = activity.findViewById(R.id.pull_to_refresh_list_view);
        RestFlowInfoActivity.RestFlowInfoAdapter adapter = (RestFlowInfoActivity.RestFlowInfoAdapter)
                ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        BindCarTestSupport.waitUntil(() -> adapter.getCount() > 0);
        assertEquals(75, adapter.calFlowProgress(adapter.getItem(0)));
    }
}
