/*
 * Exposes the two views of the zebrax_activity_register_voiceprint layout as non-null fields: a
 * VoicePressButton held in a field also named VoicePressButton, and the TextView phoneNum. The
 * concrete binding sets both once via the protected constructor. The static inflate and bind
 * methods get that binding from DataBindingUtil using the default component and this layout's id.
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

public abstract class ZebraxActivityRegisterVoiceprintBinding extends ViewDataBinding {
    /**
     * The field shares its name with its type. Inside this class a bare VoicePressButton in an
     * expression means the field, which is why the type is always written fully qualified here.
     */
    @NonNull
    public final com.yunos.zebrax.zebracarpoolsdk.ui.view.VoicePressButton VoicePressButton;

    @NonNull
    public final android.widget.TextView phoneNum;

    protected ZebraxActivityRegisterVoiceprintBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.yunos.zebrax.zebracarpoolsdk.ui.view.VoicePressButton VoicePressButton, android.widget.TextView phoneNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.VoicePressButton = VoicePressButton;
        this.phoneNum = phoneNum;
    }

    @NonNull
    public static ZebraxActivityRegisterVoiceprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the view is not added to
        // it.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_register_voiceprint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityRegisterVoiceprintBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_register_voiceprint, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityRegisterVoiceprintBinding bind(@NonNull View view) {
        // The cast relies on the layout id selecting this layout's binding class.
        return (ZebraxActivityRegisterVoiceprintBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_register_voiceprint);
    }
}
