/*
 * Describes an upload: the file to send, a listener for its progress, and a size that is 0 unless
 * an implementer overrides it.
 */
package com.cyderen.sdk.core.net.request.updown;

import com.cyderen.sdk.core.annotation.NotProguard;

import java.io.File;

/**
 * customer net request
 */
@NotProguard
public interface UploadRequest {
    File getFile();

    UpDownListener getListener();

    default int getFileSize() {
        return 0;
    }
}
