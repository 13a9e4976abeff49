/*
 * Runs runtime permission requests from a retained fragment and reports each answer through a
 * PublishSubject stored per permission name. A caller registers a subject in subjects before
 * calling requestPermission.
 */
package com.cyderen.sdk.core.permission;

import android.content.pm.PackageManager;
import android.annotation.TargetApi;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public final class PermissionFragment extends Fragment {
    public boolean requesting;
    public Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PermissionFragment.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subjects map across configuration changes, so a result
        // that arrives after rotation still finds its subject.
        setRetainInstance(true);
    }

    @TargetApi(23)
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requesting = false;
        for (int i = 0; i < permissions.length; i++) {
            // Removing the subject makes each one fire at most once. Permissions with no
            // registered subject are skipped, and requestCode is not checked.
            PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            // Counts as denied when grantResults has no entry at this index.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }

    public final void requestPermission(String name) {
        requesting = true;
        requestPermissions(new String[]{name}, REQUEST_CODE);
    }

    static final int REQUEST_CODE = 42;
}
