package org.calderel.teleri.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

/** 意见反馈：带类型、文字和一张照片提交到后端替身，在我的反馈里看到它，详情里看到客服回复 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest {

    @After
    public void tearDown() {
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
    }

    @Test
    public void submitsAndShowsReply() throws Exception {
        login("13800000161");
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Screens.click(form.findViewById(R.id.rb_feature_suggestions));
        form.mEdtAdvice.setText("  ");
        assertFalse(form.mBtnCommit.isEnabled());
        form.mEdtAdvice.setText("导航偶尔卡顿");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        form.onActivityResult(101, -1, new Intent().putExtra(org.calderel.teleri.camera.CameraActivity.PHOTO_PATH, photo.getPath()));
        await(() -> form.mData.get(0).getState() == 1);
        assertTrue(form.mBtnCommit.isEnabled());
        Screens.click(form.mBtnCommit);
        await(form::isFinishing);

        MyFeedbackActivity list = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        await(() -> !list.mList.isEmpty());
        assertEquals(1, list.mList.get(0).fb_status);
        list.mListView.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        FeedbackDetailsActivity details = Robolectric.buildActivity(FeedbackDetailsActivity.class, open).setup().get();
        await(() -> details.mFeedback_replys != null);
        assertEquals(1L, details.mFeedbackDetailResponseBean.getFb_type());
        assertEquals(1, details.mFeedbackDetailResponseBean.getFeedback_files().size());
        assertEquals("您的反馈已收到，我们会尽快处理。", details.mFeedback_replys.get(0).getContent());
        assertEquals("问答记录 (1)", ((TextView) details.mTvListSize).getText().toString());

        details.mEtQuestion.setText("还是会卡");
        details.submit();
        await(() -> details.mFeedback_replys.size() == 2);
        assertEquals("还是会卡", details.mFeedback_replys.get(1).getContent());
    }

    @Test
    public void messageOpensDetails() {
        ContextPool.init(RuntimeEnvironment.getApplication());
        PhotoShowActivity top = Robolectric.buildActivity(PhotoShowActivity.class).setup().get();
        ContextPool.push(top);
        new org.calderel.teleri.main.route.FeedbackHandler().execute(new org.calderel.teleri.core.route.RouteRequest(
                "zxq://main/feedback", "{\"fb_id\":\"7\",\"fb_status\":\"1\"}", null));
        Intent open = shadowOf(top).getNextStartedActivity();
        assertEquals(FeedbackDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("feedback_id"));
        assertTrue(open.getBooleanExtra("is_message_come", false));
        ContextPool.pop(top);
    }

    static void login(String mobile) throws Exception {
        ContextPool.init(RuntimeEnvironment.getApplication());
        BMFramework.init(RuntimeEnvironment.getApplication());
        Framework.setSplashed(true);
        org.calderel.teleri.ui.FrameworkUIKt.init();
        BMSdkConfig.APP_KEY = "p16";
        BMSdkConfig.APP_SECRET = "p16-secret";
        BackendServer server = new BackendServer();
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, server.start() + "/");
        call(server, "method=cyderen.cloud.zid.mp.verifycode.send&mobile=" + mobile);
        String data = call(server, "method=cyderen.cloud.zid.mp.regist4P&mobile=" + mobile + "&mvCode="
                + server.lastSmsCode(mobile) + "&deviceId=" + Device.getId());
        UserInfoA user = JSON.parseObject(data).getJSONObject("data").toJavaObject(UserInfoA.class);
        Framework.injectAccount(user);
        String tokens = call(server, "method=zebra.carcloud.mobile.user.gettokens&token=" + user.getToken()
                + "&deviceId=" + Device.getId());
        UserLogin.setCurAccountB(UserInfoB.fromJsonStr(JSON.parseArray(JSON.parseObject(tokens).getString("data"))
                .getJSONObject(0).getJSONObject("value").toJSONString()));
    }

    static String call(BackendServer server, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/router/rest").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
