/*
 * Extracts the image Uri from a result Intent, from its data field or from the EXTRA_STREAM extra.
 */
package org.calderel.teleri.util;

import android.content.Intent;
import android.net.Uri;

/**
 * 从选图、拍照等返回的 Intent 中取图片 Uri
 */
public class IntentUtil {

    public static Uri getDataUri(Intent data) {
        if (data == null) return null;
        // The data field takes precedence over the extra.
        if (data.getData() != null) return data.getData();
        Object extra = data.getExtras() == null ? null : data.getExtras().get(Intent.EXTRA_STREAM);
        // A missing extra, or one that is not a Uri, gives null.
        return extra instanceof Uri ? (Uri) extra : null;
    }
}
