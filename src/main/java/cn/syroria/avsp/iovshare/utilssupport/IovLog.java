/*
 * Error logging that passes a null message on as the text "null".
 */
package cn.syroria.avsp.iovshare.utilssupport;

import android.util.Log;

/** The iovshare libraries' log. */
public class IovLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
