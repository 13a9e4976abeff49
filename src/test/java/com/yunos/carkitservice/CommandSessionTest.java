/*
 * Tests a CommandSession against a CarHeadUnit started on a local port. The session runs on its
 * own thread and reports each event to a main-looper Handler, and the tests collect those messages
 * in arrival order and check them. One test walks through connect, three sent messages with their
 * replies, and disconnect; the other stops the head unit before connecting and expects a failure
 * report.
 */
package com.yunos.carkitservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.carhead.CarHeadUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommandSessionTest {
    /**
     * Filled only on the main looper by each test's Handler: command messages add their payload
     * object and any other message adds its what code, so an index is an arrival position.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Idles the main looper every 30 ms until n entries have arrived or 30 seconds pass. It
     * returns quietly on timeout, so a missing message shows up as a failed get or assert
     * afterwards.
     */
    private void waitFor(int n) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; got.size() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectsToHeadUnitAndExchangesMessages() throws Exception {
        CarHeadUnit car = new CarHeadUnit("我的车", "owner");
        int port = car.start();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what == CarKitHandler.COMMAND_MSG ? msg.obj : msg.what);
            }
        };
        CommandSession session = new CommandSession("car", car.host(), handler, null);
        // The port is set after construction and before the session runs, since the head unit's
        // port is only known once start returns.
        session.mPort = port;
        new Thread(session).start();
        waitFor(1);
        assertEquals(CarKitHandler.COMMAND_SESSIONCONNECTED, got.get(0));

        session.sendConnect("手机", "1.1.0", "imei1");
        session.sendUserMsg(7, 9, 3, "{\"a\":1}");
        session.sendRegisterMsg(Arrays.asList(7L, 8L));
        waitFor(4);
        ConnectResponseMsg res = (ConnectResponseMsg) got.get(1);
        assertEquals("我的车", res.carName);
        assertEquals(CarKitHandler.INIT_HEARTBEATING_VALUE, res.interval);
        assertTrue(!res.isAccountSame);
        UserMsg back = (UserMsg) got.get(2);
        assertEquals(9, back.src);
        assertEquals(7, back.dst);
        assertEquals("{\"a\":1}", back.content);
        assertEquals(Arrays.asList(7L, 8L), ((RegisterComponentMsg) got.get(3)).componentId);

        session.sendDisconnect();
        waitFor(5);
        assertEquals(CarKitHandler.COMMAND_SESSIONDISCONNECT, got.get(4));
        car.stop();
    }

    @Test
    public void reportsConnectFailedWhenNoHeadUnitListens() throws Exception {
        CarHeadUnit car = new CarHeadUnit("车", "owner");
        int port = car.start();
        car.stop();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        };
        CommandSession session = new CommandSession("car", car.host(), handler, null);
        session.mPort = port;
        // run is called on the test thread, so the failed connect attempt has ended before waitFor
        // idles the looper to deliver its report.
        session.run();
        waitFor(1);
        assertEquals(CarKitHandler.COMMAND_SESSION_CONNECT_FAILED, got.get(0));
    }
}
