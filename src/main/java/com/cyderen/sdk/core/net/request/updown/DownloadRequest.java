/*
 * Describes a download for a caller: the path, the file name, and a listener for its progress.
 */
package com.cyderen.sdk.core.net.request.updown;

import com.cyderen.sdk.core.annotation.NotProguard;

/**
 * customer net request
 */
@NotProguard
public interface DownloadRequest {
    String getPath();

    String getFileName();

    UpDownListener getListener();
}
