package com.cyderen.sdk.core.permission;

import android.annotation.TargetApi;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * One PublishSubject per permission name; a PublishSubject emits only to observers subscribed
 * before the result arrives.
 */
public final class PermissionFragment extends Fragment {
    public boolean requesting;
    public Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PermissionFragment.class);
    }

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    /**
     * Runtime permission requests exist from API 23 on.
     */
    @TargetApi(23)
    @Override
    public final native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public final native void requestPermission(String name);
}
