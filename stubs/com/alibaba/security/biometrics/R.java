// Stand-in for Alibaba biometrics SDK resources (not served by any registry): ids of the face dialog; replace with an aapt-generated R when its layout exists.
package com.alibaba.security.biometrics;

public final class R {
    public static final class color {
        public static int ab_face_dialog_content;
        public static int ab_face_dialog_positive;
        public static int ab_face_dialog_negative;
    }

    public static final class id {
        public static int abfl_dialog_content_text;
        public static int abfl_dialog_positive_btn;
        public static int abfl_dialog_negative_btn;
    }

    public static final class layout {
        public static int face_dialog;
    }
}
