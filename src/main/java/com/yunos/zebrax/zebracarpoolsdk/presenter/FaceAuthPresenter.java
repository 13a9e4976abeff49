/*
 * Splits the recording at AuthUtil.FACE_AUTH_VIDEO_PATH into a raw video sample file and a raw
 * audio sample file, then reports through an OnFinishCallback. uploadResult runs separate on the
 * calling thread and calls onFinish only when both kinds were written, otherwise onError with code
 * -1. separate walks the tracks with one MediaExtractor, copies each video or audio track's
 * samples in order, and releases the extractor on every path.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.IFaceAuthPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * The face check's recording: split into its video and voice tracks, and handed on once both are
 * there.
 */
public class FaceAuthPresenter implements IFaceAuthPresenter {

    @Override
    public void uploadResult(OnFinishCallback callback) {
        if (separate()) {
            callback.onFinish();
        } else {
            callback.onError(-1, "人脸声纹采集失败");
        }
    }

    /** Writes the recording's video and audio samples to their own files; false when either is missing. */
    @Override
    public boolean separate() {
        File video = new File(AuthUtil.FACE_AUTH_VIDEO_PATH);
        // A missing, non-file or empty recording fails at once, before any extractor is created.
        if (!video.isFile() || video.length() == 0) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        boolean hasVideo = false;
        boolean hasAudio = false;
        try {
            extractor.setDataSource(video.getAbsolutePath());
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                boolean isVideo = mime != null && mime.startsWith("video/");
                boolean isAudio = mime != null && mime.startsWith("audio/");
                if (!isVideo && !isAudio) {
                    continue;
                }
                extractor.selectTrack(i);
                // The read position is shared across tracks, so each newly selected track seeks
                // back to the start.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
                // Samples are written raw, with no container header; a second track of the same
                // kind truncates and rewrites the same file. The stream closes even when a read
                // throws.
                try (FileOutputStream out = new FileOutputStream(isVideo ? AuthUtil.FACE_AUTH_SUB_VIDEO_PATH
                        : AuthUtil.FACE_AUTH_SUB_AUDIO_PATH)) {
                    int size;
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                        byte[] sample = new byte[size];
                        buffer.get(sample, 0, size);
                        // clear resets the position, so the next get reads from index 0 again.
                        buffer.clear();
                        out.write(sample);
                        extractor.advance();
                    }
                }
                extractor.unselectTrack(i);
                // Flags are set only after a track was written in full; for example, if the video
                // is copied and the audio then throws, hasAudio stays false and the method returns
                // false.
                hasVideo |= isVideo;
                hasAudio |= isAudio;
            }
        } catch (Exception e) {
            LogUtil.d("FaceAuthPresenter", "separate: " + e);
        } finally {
            extractor.release();
        }
        return hasVideo && hasAudio;
    }
}
