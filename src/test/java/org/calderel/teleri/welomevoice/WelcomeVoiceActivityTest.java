/*
 * Drives WelcomeVoiceActivity through recording, naming, uploading, renaming, setting and deleting
 * greetings. VoiceEnv logs in a fresh mobile and VIN for each test and feeds the microphone from
 * generated WAV data. Recording time is advanced by idling the main looper. Robolectric's
 * MediaMetadataRetriever reports only what is registered with it, so duration and MIME type are
 * registered for the recorded file before an upload. Server round trips are awaited through
 * JourneyEnv.await on the activity's voice list.
 */
package org.calderel.teleri.welomevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;


import org.calderel.teleri.R;
import org.calderel.teleri.journey.JourneyEnv;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;


/** 迎宾语音：从 WAV 输入录音、命名上传，列表中改名、设为欢迎音、删除（后端替身） */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class WelcomeVoiceActivityTest {

    @After
    public void tearDown() {
        // Runs after each test, failing ones included, so the static audio source and SDK settings
        // do not leak into the next test.
        VoiceEnv.stop();
    }

    /** Records a greeting on the screen's 录音 (tap, wait, tap), names it in the dialog and uploads it. */
    private static void recordAndUpload(WelcomeVoiceActivity a, String title, int listed) throws Exception {
        // Three seconds of input at amplitude 8000 are set before the first tap, so the recorder
        // reads them from the start.
        VoiceEnv.microphoneFromWav(3, 8000);
        Screens.click(a.findViewById(R.id.bt_voice_record));
        // Advances the looper clock three seconds between the start tap and the stop tap.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Screens.click(a.findViewById(R.id.bt_voice_record));
        assertEquals(3, a.getRecordSeconds());
        // 3 s at 16 kHz, 16-bit mono is 96,000 bytes of samples plus a 44-byte header, 96,044
        // bytes in all.
        assertEquals(44 + 16000 * 2 * 3, a.getRecordFile().length());
        // The duration "3000" is in milliseconds, below the 6000 that the long-file test uses to
        // be refused.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a.getRecordFile().getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a.getRecordFile().getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/x-wav");
        Screens.click(a.findViewById(R.id.bt_voice_upload));
        // The upload tap opens the naming dialog; the title is typed there, and the dialog's own
        // button sends the upload.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_voice_name)).setText(title);
        Screens.show("welcome_voice_name", a);
        Screens.click(d.findViewById(R.id.bt_upload));
        // listed is the count expected after this upload, so the first call waits for 1 and the
        // second for 2.
        JourneyEnv.await(() -> a.getVoices().size() == listed);
    }

    /** The row of the list showing this greeting. */
    private static android.view.View row(WelcomeVoiceActivity a, String title) {
        android.widget.LinearLayout list = a.findViewById(R.id.ll_recorder_containers);
        // Rows are matched by the text of their rename field; if none matches, the AssertionError
        // fails the test and names the title.
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.contentEquals(((EditText) list.getChildAt(i).findViewById(R.id.et_rename)).getText())) return list.getChildAt(i);
        throw new AssertionError(title + " not listed");
    }

    /** Two greetings recorded and named; one renamed, set as the car's welcome and unset; the other deleted. */
    @Test
    public void recordNameUploadThenRenameSetAndDelete() throws Exception {
        VoiceEnv.start("13900002001", "LVOICE0000000001");
        // Permission is granted before the screen is built; the refused-upload test never records
        // and skips this step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WelcomeVoiceActivity a = Robolectric.buildActivity(WelcomeVoiceActivity.class).setup().get();
        recordAndUpload(a, "回家啦", 1);
        recordAndUpload(a, "出发", 2);
        // The 3000 ms duration is shown in the list as "00:03".
        assertEquals("00:03", a.getVoices().get(0).getFileDuration());

        EditText name = row(a, "回家啦").findViewById(R.id.et_rename); // typed over, then the keyboard's 完成
        name.setText("早上好");
        // The keyboard's done action submits the rename, and the await waits for the server's list
        // to carry the new title.
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        JourneyEnv.await(() -> a.getVoices().stream().anyMatch(v -> "早上好".equals(v.getTitle())));
        android.widget.Button set = row(a, "早上好").findViewById(R.id.bt_cancle_set);
        assertEquals(a.getString(R.string.welcome_voice_set), set.getText().toString()); // the newest upload is the car's
        Screens.click(set);
        // Status 1L is what the list reports for the greeting set on the car after the tap.
        JourneyEnv.await(() -> a.getVoices().stream().anyMatch(v -> "早上好".equals(v.getTitle()) && v.getStatus() == 1L));
        Screens.show("welcome_voice_list", a);

        // Deleting 出发 must leave only the renamed greeting, still set, and must drop its row from
        // the layout as well.
        Screens.click(row(a, "出发").findViewById(R.id.bt_recorder_delete));
        JourneyEnv.await(() -> a.getVoices().size() == 1);
        assertEquals("早上好", a.getVoices().get(0).getTitle());
        assertEquals(1L, a.getVoices().get(0).getStatus());
        assertEquals(1, ((android.widget.LinearLayout) a.findViewById(R.id.ll_recorder_containers)).getChildCount());
    }

    @Test
    public void uploadWithoutRecordingIsRefused() throws Exception {
        VoiceEnv.start("13900002002", "LVOICE0000000002");
        WelcomeVoiceActivity a = Robolectric.buildActivity(WelcomeVoiceActivity.class).setup().get();
        // The record file is deleted, so the upload has nothing to send; it is refused and the
        // list stays empty.
        a.getRecordFile().delete();
        Screens.click(a.findViewById(R.id.bt_voice_upload));
        assertEquals("请先录制欢迎音", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(a.getVoices().isEmpty());
    }

    @Test
    public void recordingStopsItselfAtFiveSecondsAndLongFilesAreRefused() throws Exception {
        VoiceEnv.start("13900002003", "LVOICE0000000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Six seconds of input, one more than the recorder keeps.
        VoiceEnv.microphoneFromWav(6, 8000);
        WelcomeVoiceActivity a = Robolectric.buildActivity(WelcomeVoiceActivity.class).setup().get();
        Screens.click(a.findViewById(R.id.bt_voice_record));
        // Six seconds of looper time pass with no stop tap, so recording has to end by itself at
        // 5.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(5, a.getRecordSeconds());
        assertEquals("录音完成，可试听或上传", ((android.widget.TextView) a.findViewById(R.id.tv_voice_status)).getText().toString());

        // The upload is refused on the 6000 ms the retriever reports, even though the recorded
        // file holds 5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a.getRecordFile().getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a.getRecordFile().getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/x-wav");
        // upload is called directly with a title, skipping the naming dialog.
        a.upload("太长了");
        assertEquals("上传的文件时长超过5秒限制", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A greeting file that the retriever reports as MP3 (audio/mpeg) is uploaded like a WAV one. */
    @Test
    public void mp3GreetingIsUploaded() throws Exception {
        VoiceEnv.start("13900002004", "LVOICE0000000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceEnv.microphoneFromWav(3, 8000);
        WelcomeVoiceActivity a = Robolectric.buildActivity(WelcomeVoiceActivity.class).setup().get();
        Screens.click(a.findViewById(R.id.bt_voice_record));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Screens.click(a.findViewById(R.id.bt_voice_record));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a.getRecordFile().getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a.getRecordFile().getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg");
        a.upload("mp3");
        // Waits for the server list to hold the upload; the title then shows it is this one.
        JourneyEnv.await(() -> a.getVoices().size() == 1);
        assertEquals(1, a.getVoices().size());
        assertEquals("mp3", a.getVoices().get(0).getTitle());
    }
}
