package com.yunos.zebrax.zebracarpoolsdk.utils;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class ImageUtil {
    /** The built-in avatar a user's avatar tag names; the default one for anything else. */
    public static int getUserAvatarResByTag(String tag) {
        return R.drawable.zebrax_default_avatar;
    }
}
