/*
 * Walks the feedback flow from login through 发现 → 意见反馈 against the test back end. The main test
 * grants camera and storage, registers an album app for ACTION_PICK and adds one camera photo and
 * two album photos. It then submits, submits a second feedback, opens 我的反馈 and the first
 * feedback's details, compares the three stored photos with the chosen files byte for byte, and
 * posts a reply. Another test presses the keyboard's action key in the reply box before replying.
 * A third runs the feedback route handler directly and checks the details screen it starts.
 */
package org.calderel.teleri.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.show;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.dialog.FeedbackDialog;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 意见反馈，从启动、登录到“发现 → 意见反馈”：空反馈提交不了，两条反馈（一条带拍的和相册里的照片），我的反馈、详情里的照片（后端存下的字节与选的文件相同）和回复。 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        // Points ARouter at this test's application, since the grid's tiles are opened through it.
        DiscoveryTabTest.routerOnThisApp();
    }

    @Test
    public void twoFeedbacksOneWithAPhotoAndTheirReplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo(); // the phone's album app
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Registering an app for the pick intent lets the form's album choice find an activity to
        // start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        Activity main = DiscoveryTabTest.openDiscovery("13800002521");
        FeedbackActivity form = openForm(main);
        form.mEdtAdvice.setText("  ");
        // Two spaces count as blank, so whitespace alone keeps 提交 disabled.
        assertFalse(form.mBtnCommit.isEnabled()); // nothing written: 提交 takes no tap

        // The feature-suggestions type chosen here is what the details page later shows as 功能建议.
        click(form.findViewById(R.id.rb_feature_suggestions));
        form.mEdtAdvice.setText("导航偶尔卡顿");
        click(form.mFooterAddView); // 添加图片 → 拍照 → the camera → 使用照片
        show("26_feedback_add_photo", form);
        click(form.mFeedbackAddPhotoPopup.tv_add_photo_for_camera);
        Intent shoot = nextActivity();
        // The camera is built from the intent the form started, so its result can be handed back
        // to the form by hand.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot).setup().get();
        click(camera.imb_capture_photo);
        waitUntil(() -> camera.tv_use.isShown());
        show("26_camera", camera);
        click(camera.tv_use);
        // The camera finishes after 使用照片; only then are its result code and intent final.
        waitUntil(camera::isFinishing);
        // Delivers the camera's result to the form as if the camera had returned, matched to the
        // request by the started intent.
        shadowOf(form).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Waits for the first photo's state to reach 1 and for 提交 to be enabled again before the
        // next photo is added.
        waitUntil(() -> form.mData.get(0).getState() == 1 && form.mBtnCommit.isEnabled());
        List<byte[]> picked = new ArrayList<>();
        // Takes the photo's path from the camera's result extra and keeps its bytes to compare
        // with what the back end stores.
        picked.add(Files.readAllBytes(Paths.get(shadowOf(camera).getResultIntent().getStringExtra(CameraActivity.PHOTO_PATH))));
        for (int i = 1; i <= 2; i++) { // 添加图片 → 从相册选择, two photos of their own
            click(form.mFooterAddView);
            // Each album picture gets its own label, so the three photos differ in bytes and the
            // order check below means something.
            Uri photo = BindCarTestSupport.albumPicture("PHOTO " + i, false);
            picked.add(Files.readAllBytes(Paths.get(BindCarTestSupport.Album.path)));
            BindCarTestSupport.pickFromAlbum(form, form.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery, photo);
            int n = i + 1;
            // n is an effectively final copy of i + 1 for the lambda. Two items are expected after
            // the first album photo and three after the second, and the newest item must reach
            // state 1.
            waitUntil(() -> form.mData.size() == n && form.mData.get(n - 1).getState() == 1 && form.mBtnCommit.isEnabled());
        }
        show("26_feedback", form);
        submit(form);

        // The previous form was finished by submit, so openForm taps the grid again and builds a
        // fresh form.
        FeedbackActivity second = openForm(main);
        second.mEdtAdvice.setText("希望增加夜间模式");
        submit(second);

        FeedbackActivity third = openForm(main);
        click(third.findViewById(R.id.title_myfeedback));
        // The list, details and viewer screens are each built from the intent that the previous
        // tap started.
        MyFeedbackActivity list = Robolectric.buildActivity(MyFeedbackActivity.class, nextActivity()).setup().get();
        waitUntil(() -> viewWithText(list.mListView, "希望增加夜间模式") != null);
        show("26_my_feedback", list);
        touch(viewWithText(list.mListView, "导航偶尔卡顿"));
        FeedbackDetailsActivity details = Robolectric.buildActivity(FeedbackDetailsActivity.class, nextActivity()).setup().get();
        View page = details.getWindow().getDecorView();
        // Waits for the back end's reply text, which also shows that the details have loaded.
        waitUntil(() -> viewWithText(page, "您的反馈已收到，我们会尽快处理。") != null);
        show("26_feedback_details", details);
        assertNotNull(viewWithText(page, "功能建议"));
        assertNotNull(viewWithText(page, "导航偶尔卡顿"));
        // One question-and-answer entry exists before the user replies, and the reply below raises
        // it to two.
        assertEquals("问答记录 (1)", details.mTvListSize.getText().toString());

        click(details.mRlWatchPic);
        Intent photos = nextActivity();
        assertEquals(PhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        List<String> urls = photos.getStringArrayListExtra("data");
        // Three photos: one from the camera and two from the album.
        assertEquals(3, urls.size());
        for (int i = 0; i < 3; i++) { // the stand-in keeps each photo's bytes, in the order they were added
            // Reads each URL with java.net.URL from the test back end and compares it byte for
            // byte with the file chosen in the same position.
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                assertArrayEquals(picked.get(i), in.readAllBytes());
            }
        }
        // The viewer is made visible so that its pictures load and can be counted.
        PhotoShowActivity viewer = Robolectric.buildActivity(PhotoShowActivity.class, photos).setup().visible().get();
        ViewGroup shown = (ViewGroup) viewer.findViewById(android.R.id.content);
        // Waits until all three pictures hold a loaded bitmap.
        waitUntil(() -> pictures(shown) == 3);
        show("26_feedback_photos", viewer);

        details.mEtQuestion.setText("还是会卡");
        click(details.mBtnSubmit);
        waitUntil(() -> "问答记录 (2)".contentEquals(details.mTvListSize.getText()));
        assertNotNull(viewWithText(details.mPtrListView, "还是会卡"));
    }

    /** 反馈详情：在回复框里按输入法的动作键（输入法不带按键事件），页面不崩，回复照常提交 */
    @Test
    public void keyboardActionKeyInTheReplyBox() throws Exception {
        Activity main = DiscoveryTabTest.openDiscovery("13800002522");
        FeedbackActivity form = openForm(main);
        form.mEdtAdvice.setText("后视镜调节慢");
        submit(form);
        click(openForm(main).findViewById(R.id.title_myfeedback));
        MyFeedbackActivity list = Robolectric.buildActivity(MyFeedbackActivity.class, nextActivity()).setup().get();
        waitUntil(() -> viewWithText(list.mListView, "后视镜调节慢") != null);
        touch(viewWithText(list.mListView, "后视镜调节慢"));
        FeedbackDetailsActivity details = Robolectric.buildActivity(FeedbackDetailsActivity.class, nextActivity()).setup().get();
        waitUntil(() -> "问答记录 (1)".contentEquals(details.mTvListSize.getText()));
        details.mEtQuestion.setText("还是慢");
        // onEditorAction sends the action code alone, with no KeyEvent attached, which is the case
        // this test covers.
        details.mEtQuestion.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(details.mBtnSubmit);
        // The count reaching two shows that the reply was still submitted after the action key.
        waitUntil(() -> "问答记录 (2)".contentEquals(details.mTvListSize.getText()));
    }

    /** How many of the page's pictures show a loaded picture. */
    private static int pictures(View page) {
        // An ImageView counts only when its drawable is a BitmapDrawable, so a drawable of any
        // other type counts 0. Groups sum their children recursively, and any other view counts 0.
        if (page instanceof ImageView) return ((ImageView) page).getDrawable() instanceof BitmapDrawable ? 1 : 0;
        int n = 0;
        // The instanceof check in the loop condition keeps a plain View from being cast; for such
        // a view the loop never runs and n stays 0.
        for (int i = 0; page instanceof ViewGroup && i < ((ViewGroup) page).getChildCount(); i++) {
            n += pictures(((ViewGroup) page).getChildAt(i));
        }
        return n;
    }

    /** 发现 → 意见反馈 */
    private static FeedbackActivity openForm(Activity main) {
        // tap drains pending starts before clicking, so nextActivity returns the form's intent.
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "意见反馈");
        return Robolectric.buildActivity(FeedbackActivity.class, nextActivity()).setup().get();
    }

    /** 提交, then the thank-you dialog's OK closes the form. */
    private static void submit(FeedbackActivity form) throws Exception {
        click(form.mBtnCommit);
        // The thank-you dialog appears only after the submit answer arrives, so this waits for it
        // to be showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FeedbackDialog && ShadowDialog.getLatestDialog().isShowing());
        FeedbackDialog thanks = (FeedbackDialog) ShadowDialog.getLatestDialog();
        show("26_feedback_thanks", form);
        click(thanks.btn_ok);
        // The OK button must finish the form; a new form is then opened for each later step.
        assertTrue(form.isFinishing());
    }

    /** A finger's touch on a list's row (a list opens its rows on touch, not on a row's click). */
    private static void touch(View row) {
        org.calderel.teleri.start.Screens.touch(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list's pressed-state delay
    }

    /**
     * Runs the feedback route handler with a JSON payload whose fb_id is 7. It checks that the
     * handler starts the details screen from the top activity, carrying that id and the
     * is_message_come flag. This test alone uses the plain Application.
     */
    @Test
    @Config(application = Application.class)
    public void messageOpensDetails() {
        ContextPool.init(RuntimeEnvironment.getApplication());
        PhotoShowActivity top = Robolectric.buildActivity(PhotoShowActivity.class).setup().get();
        // Pushing the activity makes it the top context the handler starts from; it is popped at
        // the end so that later tests do not see it.
        ContextPool.push(top);
        new org.calderel.teleri.main.route.FeedbackHandler().execute(new org.calderel.teleri.core.route.RouteRequest(
                "zxq://main/feedback", "{\"fb_id\":\"7\",\"fb_status\":\"1\"}", null));
        Intent open = shadowOf(top).getNextStartedActivity();
        assertEquals(FeedbackDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("feedback_id"));
        assertTrue(open.getBooleanExtra("is_message_come", false));
        ContextPool.pop(top);
    }
}
