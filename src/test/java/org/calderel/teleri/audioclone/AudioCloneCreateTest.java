/*
 * Drives the voice-clone creation flow through Robolectric activities: picking a role, ticking the
 * agreement, recording each sentence from microphone input fed with WAV data, naming and uploading
 * the voice, then polling the voice list until training reports SUCCESS and playing one sentence
 * on the audition screen. Each screen is built from the Intent the previous screen started, so the
 * steps only work in this order. The second test feeds silent input and checks that the sentence
 * is flagged for retry instead of advancing. Each test calls VoiceEnv.start itself, and tearDown
 * stops it afterwards.
 */
package org.calderel.teleri.audioclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaFormat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyderen.sdk.audioclone.BMAudioClone;
import com.cyderen.sdk.audioclone.bean.TrainBean;
import com.cyderen.sdk.audioclone.bean.VoiceBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.utils.Json;

import org.calderel.teleri.R;
import org.calderel.teleri.audioclone.presenter.RecordPresenter;
import org.calderel.teleri.journey.JourneyEnv;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.welomevoice.VoiceEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 声音克隆：选择角色、同意协议、创建任务、逐句录音（WAV 输入）检测、命名提交训练、试听（后端替身） */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class AudioCloneCreateTest {

    @After
    public void tearDown() {
        // @After runs even when a test fails, so every VoiceEnv.start made inside a test is paired
        // with this stop.
        VoiceEnv.stop();
    }

    /** 录音文件按分钟命名：给本分钟和下一分钟的文件登记媒体格式（16kHz 单声道） */
    private static void describeRecordings() {
        // The app is expected to write its recordings under filesDir/audiorecord. The absolute
        // path built here is the key ShadowMediaExtractor matches, so it must be the same path the
        // recorder later opens.
        File dir = new File(BMFramework.getAppContext().getFilesDir(), "audiorecord");
        // Every registered file gets the same raw format: 16000 Hz sample rate and 1 channel.
        MediaFormat f = MediaFormat.createAudioFormat("audio/raw", 16000, 1);
        // Two names are registered, one for now and one for 60 000 ms later. A recording that
        // starts just before a minute boundary is then found under either minute stamp.
        for (long t : new long[]{System.currentTimeMillis(), System.currentTimeMillis() + 60_000}) {
            // The name is the 12-digit year-month-day-hour-minute stamp plus ".wav". It must use
            // the same pattern as the recorder's file names, or the extractor entry would not
            // match.
            String name = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date(t)) + ".wav";
            // The track is registered with an empty byte array as its data, so only its format is
            // described.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(new File(dir, name).getAbsolutePath()), f, new byte[0]);
        }
    }

    @Test
    public void chooseRoleAgreeRecordSentencesSubmitAndAudition() throws Exception {
        // Each test passes VoiceEnv its own pair of values, and the same test never reuses another
        // test's pair.
        VoiceEnv.start("13900002101", "LCLONE0000000001");
        // RECORD_AUDIO is granted before any screen is built, so the record screen starts with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        RecordSelectActivity select = Robolectric.buildActivity(RecordSelectActivity.class).setup().get();
        // The female role row is clicked before Next, so the task is created with that role rather
        // than the default one the silent test uses.
        Screens.click(select.findViewById(R.id.ll_female));
        Screens.show("clone_roles", select);
        Screens.click(select.findViewById(R.id.tv_next));
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), next.getComponent().getClassName());

        TipActivity tip = Robolectric.buildActivity(TipActivity.class, next).setup().get();
        // The create button stays disabled until the agreement checkbox is ticked on the next
        // line.
        assertTrue(!tip.findViewById(R.id.tv_create).isEnabled());
        Screens.click(tip.findViewById(R.id.checkbox));
        Screens.show("clone_tips", tip);
        Screens.click(tip.findViewById(R.id.tv_create));
        // The task is created asynchronously. peekNextStartedActivity leaves the intent in place,
        // so the next line can still take it.
        JourneyEnv.await(() -> shadowOf(tip).peekNextStartedActivity() != null);
        Intent record = shadowOf(tip).getNextStartedActivity();
        // The created task arrives as JSON in the "TrainBean" extra. Its three sentences set the
        // loop count of three below.
        TrainBean task = Json.from(record.getStringExtra("TrainBean"), TrainBean.class);
        assertEquals(3, task.getAudioTextList().size());

        RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        Screens.show("clone_record", rec);
        // This is called right before recording so the minute stamps match the time the recordings
        // are made.
        describeRecordings();
        for (int i = 0; i < 3; i++) {
            // Each sentence gets fresh microphone input. The silent test calls this with 0 as the
            // second argument instead of 8000.
            VoiceEnv.microphoneFromWav(2, 8000);
            // The first click starts recording, and the second click 300 ms later stops it and
            // triggers the check.
            Screens.click(rec.findViewById(R.id.rl_start_recording));
            Thread.sleep(300);
            Screens.click(rec.findViewById(R.id.rl_start_recording));
            // n is an effectively final copy of i, so the lambda below can capture it.
            int n = i;
            // The wait ends once the presenter has moved past sentence n. The assertion then
            // requires exactly n + 1, so a skipped sentence fails the test.
            JourneyEnv.await(() -> ((RecordPresenter) rec.getPresenter()).getCurrentIndex() > n);
            assertEquals(n + 1, ((RecordPresenter) rec.getPresenter()).getCurrentIndex());
        }
        // After the third accepted sentence, RecordActivity has started the naming screen.
        Intent name = shadowOf(rec).getNextStartedActivity();
        assertEquals(RecordSetNameActivity.class.getName(), name.getComponent().getClassName());

        RecordSetNameActivity set = Robolectric.buildActivity(RecordSetNameActivity.class, name).setup().get();
        Screens.show("clone_name_empty", set);
        // Upload is disabled while the name is empty and becomes enabled once text is entered.
        assertFalse(set.findViewById(R.id.bt_upload).isEnabled());
        ((EditText) set.findViewById(R.id.et_name)).setText("妈妈的声音");
        assertTrue(set.findViewById(R.id.bt_upload).isEnabled());
        Screens.show("clone_name", set);
        Screens.click(set.findViewById(R.id.bt_upload));
        // A successful upload finishes the naming screen, so isFinishing is the sign that the
        // submit completed.
        JourneyEnv.await(set::isFinishing);
        assertTrue(set.isFinishing());
        List<VoiceBean> voices = new ArrayList<>();
        // The list is read straight from the SDK service for brand "oem1". onFail does nothing, so
        // a failure leaves voices empty and the wait below does not end on it.
        BMAudioClone.getService().getVoiceList("oem1", null, new BMResultCallback<List<VoiceBean>>() {
            public void onSuccess(List<VoiceBean> r) { voices.addAll(r); }
            public void onFail(ApiException e) { }
        });
        JourneyEnv.await(() -> !voices.isEmpty());
        assertEquals("妈妈的声音", voices.get(0).getVoiceName());
        // A voice that was just submitted is listed as CREATING, with one audition entry for each
        // of the three recorded sentences.
        assertEquals("CREATING", voices.get(0).getVoiceStatus());
        assertEquals(3, voices.get(0).getAuditionTextList().size());

        // 训练完成后试听：每句一页，点播放即播放该句录音（列表再取，直到训练完成）
        List<List<VoiceBean>> answer = new ArrayList<>();
        // Each poll either sees SUCCESS on the first voice and stops, or sends a new request only
        // when none is in flight, so requests never pile up while one is pending.
        Screens.waitUntil(() -> {
            // The callbacks may run on another thread, so both the poll and the callbacks lock the
            // same list.
            synchronized (answer) {
                if (!answer.isEmpty() && answer.get(0) != null && !answer.get(0).isEmpty()
                        && "SUCCESS".equals(answer.get(0).get(0).getVoiceStatus())) return true;
                // The condition is true when the list is empty (nothing sent, or failed) or when a
                // finished result that is not yet SUCCESS is present. For [null] it is false, so
                // no second request is sent.
                if (answer.isEmpty() || answer.get(0) != null) {
                    answer.clear();
                    answer.add(null);
                    BMAudioClone.getService().getVoiceList("oem1", null, new BMResultCallback<List<VoiceBean>>() {
                        public void onSuccess(List<VoiceBean> r) { synchronized (answer) { answer.set(0, r); } }
                        // On failure the slot is cleared, which makes the next poll send a new
                        // request.
                        public void onFail(ApiException e) { synchronized (answer) { answer.clear(); } }
                    });
                }
                return false;
            }
        });
        // The CREATING entry fetched earlier is replaced by the SUCCESS entry, since the audition
        // screen reads its data from voices.
        voices.clear();
        voices.addAll(answer.get(0));
        // The audition screen takes the voice as JSON in the "VoiceBean" extra.
        Intent audition = new Intent(RuntimeEnvironment.getApplication(), RecordAuditionActivity.class)
                .putExtra("VoiceBean", Json.to(voices.get(0)));
        RecordAuditionActivity a = Robolectric.buildActivity(RecordAuditionActivity.class, audition).setup().get();
        ViewPager vp = a.findViewById(R.id.vp);
        // There is one ViewPager page for each audition sentence, giving three pages.
        assertEquals(3, vp.getAdapter().getCount());
        Screens.show("clone_audition", a);
        assertEquals("妈妈的声音", ((TextView) a.findViewById(R.id.tv_voice_name)).getText().toString());
        String url = voices.get(0).getAuditionTextList().get(0).getUrl();
        // The first sentence's URL is registered with ShadowMediaPlayer as a 2000 ms clip with no
        // preparation delay, so playing it has media to open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Screens.click(vp.getChildAt(0).findViewById(R.id.iv_play));
        // Idling the main looper runs the playback work posted by the click before isPlay is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RecordAuditionActivity.ViewPagerCardAdapter) vp.getAdapter()).isPlay());
    }

    @Test
    public void silentRecordingIsMarkedForRetry() throws Exception {
        VoiceEnv.start("13900002102", "LCLONE0000000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordSelectActivity select = Robolectric.buildActivity(RecordSelectActivity.class).setup().get();
        // No role is clicked here, so the task is created with whatever role the select screen has
        // chosen by default.
        Screens.click(select.findViewById(R.id.tv_next));
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        Screens.click(tip.findViewById(R.id.checkbox));
        Screens.click(tip.findViewById(R.id.tv_create));
        JourneyEnv.await(() -> shadowOf(tip).peekNextStartedActivity() != null);
        RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, shadowOf(tip).getNextStartedActivity()).setup().get();
        describeRecordings();
        // Only the second argument differs from the successful test, where it is 8000; with 0 the
        // recorded sentence is expected to be rejected.
        VoiceEnv.microphoneFromWav(2, 0);
        Screens.click(rec.findViewById(R.id.rl_start_recording));
        Thread.sleep(300);
        Screens.click(rec.findViewById(R.id.rl_start_recording));
        // The wait ends when the record screen reports status 2. At that point the index must
        // still be 0 and the first fail-list entry must carry the error flag.
        JourneyEnv.await(() -> rec.getRecordStatus() == 2);
        RecordPresenter p = (RecordPresenter) rec.getPresenter();
        assertEquals(0, p.getCurrentIndex());
        assertTrue(p.getFailList().get(0).isError());
    }
}
