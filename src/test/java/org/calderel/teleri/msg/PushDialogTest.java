/*
 * Drives push dialogs shown while the app is in the foreground and presses their buttons with
 * simulated touches under native graphics. Each push starts a MessageDialogActivity, which
 * dialogFor builds and keeps in shown, closing the previous one first. Route handlers registered
 * by catchRoute record which routes each button fires. The last test only creates the dialog and
 * draws its image before any layout.
 */
package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.mc.ui.MessageDialogActivity;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 前台收到的推送弹窗：钥匙授权的两个按钮、只有图片的活动推送，都由手指点到。 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PushDialogTest extends MsgTestBase {

    /**
     * Records the URL of each caught route in order; the tests clear it between dialogs.
     */
    private final java.util.List<String> routed = new java.util.ArrayList<>();

    /**
     * Registers a handler for url that only records it and reports the route as handled.
     */
    private void catchRoute(String url) {
        Router.register(new RouteHandler() {
            @Override public boolean execute(RouteRequest r) { routed.add(url); return true; }
            @Override public String getUrl() { return url; }
        });
    }

    /**
     * Controller of the dialog on screen; dialogFor destroys it before the next push, because a
     * new dialog starts only after the previous one is gone.
     */
    private org.robolectric.android.controller.ActivityController<MessageDialogActivity> shown;

    /** The foreground push's dialog; the one before it is closed first (dialogs queue one by one). */
    private MessageDialogActivity dialogFor(String json) {
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        push(json);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails at once if the push did not start a dialog activity, for example if it produced a
        // notification instead.
        assertEquals(MessageDialogActivity.class.getName(), next.getComponent().getClassName());
        shown = Robolectric.buildActivity(MessageDialogActivity.class, next).setup();
        return shown.get();
    }

    @Test
    public void keyGrantDialogUsesTheNewCarOrKeepsTheOld() throws Exception {
        for (String url : new String[]{"zxq://main/vin", "zxq://main/personalUpdate", "zxq://main", "zxq://main/refreshVinList"}) {
            catchRoute(url);
        }
        MessageDialogActivity grant = dialogFor("{\"msg_type\":\"vehicle_key_grant\",\"msg_title\":\"钥匙授权\",\"msg_content\":\"张三把车辆钥匙授权给你\",\"vin\":\"LSV1\",\"bmUser_id\":7}");
        assertEquals("张三把车辆钥匙授权给你", ((TextView) grant.findViewById(R.id.tv_content)).getText().toString());
        Screens.show("push_key_grant", grant);
        Touches.tapAt(grant, grant.findViewById(R.id.immediate_use_new));
        assertTrue(routed.toString(), routed.contains("zxq://main/vin") && routed.contains("zxq://main/personalUpdate"));
        assertTrue(grant.isFinishing());

        routed.clear();
        MessageDialogActivity later = dialogFor("{\"msg_type\":\"vehicle_key_grant\",\"msg_title\":\"钥匙授权\",\"msg_content\":\"李四把车辆钥匙授权给你\",\"vin\":\"LSV2\",\"bmUser_id\":7}");
        // The keep-old button is checked by its label 暂不使用 before it is tapped.
        assertEquals("暂不使用", ((TextView) later.findViewById(R.id.immediate_use_old)).getText().toString());
        Touches.tapAt(later, later.findViewById(R.id.immediate_use_old));
        // Declining fires exactly one route, the vin-list refresh.
        assertEquals("[zxq://main/refreshVinList]", routed.toString());
        assertTrue(later.isFinishing());
    }

    @Test
    public void pictureOnlyActivityPushOpensItsPageOrCloses() throws Exception {
        catchRoute("zxq://web/activity");
        // style 1 with an image_url gives the picture-only dialog, where tapping the image opens
        // the activity page.
        MessageDialogActivity alert = dialogFor("{\"msg_type\":\"T-001\",\"msg_title\":\"新活动\",\"style\":1,\"image_url\":\"https://m.example.com/a1.png\","
                + "\"activity_web_url\":\"https://m.example.com/a1\",\"bmUser_id\":7}");
        Screens.show("push_activity_picture", alert);
        Touches.tapAt(alert, alert.findViewById(R.id.alert_image));
        assertEquals("[zxq://web/activity]", routed.toString());
        assertTrue(alert.isFinishing());

        routed.clear();
        MessageDialogActivity closed = dialogFor("{\"msg_type\":\"T-001\",\"msg_title\":\"又一活动\",\"style\":1,\"image_url\":\"https://m.example.com/a2.png\","
                + "\"activity_web_url\":\"https://m.example.com/a2\",\"bmUser_id\":7}");
        Screens.show("push_activity_close", closed);
        // The close control is found by its label 关闭, and closing must fire no route.
        Screens.click(Screens.viewWithText(closed.getWindow().getDecorView(), "关闭"));
        assertTrue(routed.isEmpty());
        assertTrue(closed.isFinishing());
    }

    @Test
    public void activityPictureDrawsBeforeItsLayout() {
        push("{\"msg_type\":\"T-001\",\"msg_title\":\"新活动\",\"style\":1,\"image_url\":\"https://m.example.com/a1.png\",\"bmUser_id\":7}");
        MessageDialogActivity alert = Robolectric.buildActivity(MessageDialogActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        alert.findViewById(R.id.alert_image).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
