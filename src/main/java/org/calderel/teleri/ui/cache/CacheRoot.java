/*
 * Builds the cache root: a theme folder under the files dir of the context that ContextPool.peek()
 * returns.
 */
package org.calderel.teleri.ui.cache;

import java.io.File;

import org.calderel.teleri.core.utils.ContextPool;

public abstract class CacheRoot {

    public static String getRootDir() {
        return ContextPool.peek().getFilesDir().getAbsolutePath() + File.separator + "theme";
    }
}
