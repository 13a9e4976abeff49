package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yunos.zebrax.zebracarpoolsdk.interfaces.IPermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /** What the user is told before the system asks: title, text and the two buttons' words. */
    public static class TipInfo {
        public String title, content, cancel, ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    /**
     * Granted permissions go straight to the listener. Missing ones are asked for (after the tip, when
     * showTip) and the listener hears "denied" now: the caller's action runs on the next try.
     */
    public static void requestPermission(Context context, IPermissionListener listener, boolean showTip, TipInfo tip,
                                         String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) {
            listener.permissionGranted(permissions);
            return;
        }
        String[] ask = missing.toArray(new String[0]);
        listener.permissionDenied(ask);
        if (!(context instanceof Activity)) return;
        if (showTip && tip != null) {
            new AlertDialog.Builder(context).setTitle(tip.title).setMessage(tip.content)
                    .setNegativeButton(tip.cancel == null ? "取消" : tip.cancel, null)
                    .setPositiveButton(tip.ensure == null ? "去授权" : tip.ensure,
                            (d, w) -> ActivityCompat.requestPermissions((Activity) context, ask, 1))
                    .show();
        } else {
            ActivityCompat.requestPermissions((Activity) context, ask, 1);
        }
    }
}
