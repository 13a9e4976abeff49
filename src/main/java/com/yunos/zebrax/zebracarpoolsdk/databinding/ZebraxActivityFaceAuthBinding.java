/*
 * Base binding type for the face authentication layout. It exposes a tips text view and a camera
 * preview, the preview typed as the SDK's own CameraPreview view. A generated subclass supplies
 * both through the protected constructor. The static methods build the binding through
 * DataBindingUtil with the default component.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivityFaceAuthBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView authTips;

    @NonNull
    public final com.yunos.zebrax.zebracarpoolsdk.ui.view.CameraPreview faceCameraPreview;

    /**
     * The tips view comes first and the preview second; a subclass must pass its slots in this
     * order.
     */
    protected ZebraxActivityFaceAuthBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView authTips, com.yunos.zebrax.zebracarpoolsdk.ui.view.CameraPreview faceCameraPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authTips = authTips;
        this.faceCameraPreview = faceCameraPreview;
    }

    @NonNull
    public static ZebraxActivityFaceAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_face_auth, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityFaceAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_face_auth, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityFaceAuthBinding bind(@NonNull View view) {
        return (ZebraxActivityFaceAuthBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_face_auth);
    }
}
