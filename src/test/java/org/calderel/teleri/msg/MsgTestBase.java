/*
 * Sets up the environment for the message tests. Before each test it resets shared static state,
 * logs in a fixed stub account with id 7, makes RxJava's IO and main-thread schedulers run inline
 * and initializes the message module. After each test it restores the Rx schedulers. Subclasses
 * deliver pushes with push, which runs the receiver service and then drains both its looper and
 * the main looper, so results can be asserted right after the call.
 */
package org.calderel.teleri.msg;

import android.app.Application;
import android.content.Intent;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.db.DBHelper;
import org.calderel.teleri.core.model.NullAccount;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.push.receiver.AgooMsgReceiveService;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** 消息与推送的测试环境：登录用户 7，RxJava 同步执行，消息模块已初始化（ZXQApplication.initModels 所做的）。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class MsgTestBase {
    protected Application app;

    @Before
    public void setUpMessages() {
        app = RuntimeEnvironment.getApplication();
        // Trampoline runs each task on the calling thread, so work scheduled on IO or the main
        // thread completes inside the call that scheduled it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The context pool and DBHelper.instance are static, so they are reset to drop anything
        // left from an earlier test.
        ContextPool.stack.clear();
        ContextPool.init(app);
        DBHelper.instance = null;
        // Route handlers are static too; clearing them stops a handler registered in one test from
        // catching routes in the next.
        Router.handlers.clear();
        // The stub's id 7 is the bmUser_id the tests put in their pushes, and its mobile is the
        // number the logout dialog shows masked.
        Framework.injectAccount(new NullAccount("A") {
            @Override public long getId() { return 7; }
            @Override public boolean isLogin() { return true; }
            @Override public String getToken() { return "1"; }
            @Override public String getMobile() { return "13812345678"; }
        });
        Framework.setSplashed(true);
        // 统计由启动链注入；这里注入一个什么也不记的
        Framework.injectDataRecord(noOp(org.calderel.teleri.core.datarecord.IDataRecordManager.class));
        Message.onInit();
    }

    @SuppressWarnings("unchecked")
    static <T> T noOp(Class<T> type) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, m, args) -> m.getReturnType().isInterface() ? noOp(m.getReturnType())
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    @After
    public void tearDownMessages() {
        // Resetting both plugins restores the default schedulers, so later test classes do not
        // keep running Rx inline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** 像 Agoo 通道那样投递一条推送：消息 JSON 放在 exts.param 里交给 AgooMsgReceiveService。 */
    protected void push(String messageJson) {
        Intent intent = new Intent();
        // Quoting puts the message into exts.param as a JSON string, the same shape that a channel
        // body has.
        intent.putExtra("body", "{\"exts\":{\"param\":" + org.json.JSONObject.quote(messageJson) + "}}");
        intent.putExtra("id", "m" + messageJson.hashCode());
        AgooMsgReceiveService service = Robolectric.buildService(AgooMsgReceiveService.class, intent).create().get();
        // onStartCommand is called directly; the service's queued work runs only when its looper
        // is idled on the next line.
        service.onStartCommand(intent, 0, 1);
        org.robolectric.Shadows.shadowOf((android.os.Looper) org.robolectric.util.ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        // The main looper is idled as well, so the UI work the handling posted, such as starting a
        // dialog or showing a toast, is done before push returns.
        ShadowLooper.idleMainLooper();
    }
}
