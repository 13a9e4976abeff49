/*
 * Prepares a logged-in voice SDK environment on top of JourneyEnv and replaces the microphone with
 * generated audio. start must run before a screen is built and stop after each test, because the
 * audio source and the SDK settings it touches are static.
 */
package org.calderel.teleri.welomevoice;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.greeting.WelcomeRecorder;

import org.calderel.teleri.journey.JourneyEnv;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/** 欢迎语音的测试环境：登录的账号（SDK 请求按 ZXQ 方式取 token），麦克风输入为一段 WAV 文件 */
public final class VoiceEnv {
    public static void start(String mobile, String vin) throws Exception {
        // The SDK token is cleared before JourneyEnv logs in, so no token set by an earlier test
        // is reused.
        BMFramework.setBmToken(null);
        JourneyEnv.start(mobile, vin);
        BMFramework.setOemCode("oem1");
        com.cyderen.sdk.uikit.BMUIKit.INSTANCE.init(org.robolectric.RuntimeEnvironment.getApplication());
        BMSdkConfig.ZXQ_KEY = "voice";
    }

    public static void stop() {
        // Clearing the source keeps one test's generated audio from feeding the next test's
        // recorder.
        ShadowAudioRecord.clearSource();
        BMSdkConfig.ZXQ_KEY = "";
        JourneyEnv.stop();
    }

    /** 麦克风读到的是这段 WAV（seconds 秒 440Hz、振幅 amplitude，16kHz 16 位单声道）的 PCM 数据 */
    public static void microphoneFromWav(int seconds, int amplitude) throws Exception {
        File wav = File.createTempFile("input", ".wav");
        // The buffer holds 16,000 samples a second at 2 bytes each, so 3 seconds gives 96,000
        // bytes, or 48,000 samples.
        byte[] pcm = new byte[16000 * 2 * seconds];
        for (int i = 0; i < pcm.length / 2; i++) {
            short s = (short) (amplitude * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            // The low byte is written first, then the high byte, giving little-endian 16-bit PCM.
            // amplitude must fit in a short, or the cast wraps.
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        WelcomeRecorder.writeWav(wav, pcm);
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // Skips the 44-byte header that writeWav puts in front, so the recorder reads only
        // samples; for 3 seconds the screen test expects a file of 44 + 96,000 bytes.
        ByteArrayInputStream in = new ByteArrayInputStream(bytes, 44, bytes.length - 44);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                // read gives -1 once the data is used up, and clamping to 0 reports an empty read
                // instead.
                return Math.max(in.read(buf, off, size), 0);
            }
        });
    }
}
