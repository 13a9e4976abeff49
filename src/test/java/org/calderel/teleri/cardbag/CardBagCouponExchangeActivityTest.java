package org.calderel.teleri.cardbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyderen.sdk.core.BMFramework;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardBagCouponExchangeActivityTest {

    /** 兑换码错误时在输入框下显示后端的提示；正确的码兑换成功后关闭页面，券列表里有这张券；没有会员卡时会员卡页显示空状态 */
    @Test
    public void wrongCodeShowsMessageRightCodeExchanges() throws Exception {
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900001202"));
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        CardBagCouponExchangeActivity activity =
                Robolectric.buildActivity(CardBagCouponExchangeActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.edt_code);
        TextView error = activity.findViewById(R.id.tv_error);

        code.setText("XX12345678");
        Screens.click(activity.findViewById(R.id.btn_exchange));
        BindCarTestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("兑换码不存在，请核对后重新输入", error.getText().toString());

        code.setText("BM12345678");
        Screens.click(activity.findViewById(R.id.btn_exchange));
        BindCarTestSupport.waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());

        CardBagCouponActivity list = Robolectric.buildActivity(CardBagCouponActivity.class).setup().get();
        BindCarTestSupport.waitUntil(() -> list.couponList.size() == 1);
        assertEquals("流量抵扣券", list.couponList.get(0).getTicketName());

        CardBagVIPActivity vip = Robolectric.buildActivity(CardBagVIPActivity.class).setup().get();
        BindCarTestSupport.waitUntil(() -> vip.mDefaultVIPView.getParent() != null);
    }
}
