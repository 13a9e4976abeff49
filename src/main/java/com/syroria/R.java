package com.syroria;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131755180;

        public string() {
        }
    }
}
