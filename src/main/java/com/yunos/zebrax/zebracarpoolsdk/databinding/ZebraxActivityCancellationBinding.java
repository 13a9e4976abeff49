/*
 * Base binding type for the cancellation layout, exposing its button and text view as final
 * fields. The generated subclass supplies both views through the protected constructor. The static
 * inflate and bind methods go through DataBindingUtil with the default component, and a cast
 * narrows the result to this type.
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

public abstract class ZebraxActivityCancellationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button zebraxButton;

    @NonNull
    public final android.widget.TextView zebraxTextview;

    /**
     * Receives views the subclass has already cast to their types. Because both fields are final,
     * they stay fixed for the life of the binding.
     */
    protected ZebraxActivityCancellationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.Button zebraxButton, android.widget.TextView zebraxTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zebraxButton = zebraxButton;
        this.zebraxTextview = zebraxTextview;
    }

    @NonNull
    public static ZebraxActivityCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_cancellation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_cancellation, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityCancellationBinding bind(@NonNull View view) {
        return (ZebraxActivityCancellationBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_cancellation);
    }
}
