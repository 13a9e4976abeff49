package org.calderel.teleri.ft;

/**
 * 资源文件
 *
 */
public final class R {
    public static final class string {
        /**
         * 应用程序名称
         */
        public static final int app_name = 0x7f1000ac;
    }
}
