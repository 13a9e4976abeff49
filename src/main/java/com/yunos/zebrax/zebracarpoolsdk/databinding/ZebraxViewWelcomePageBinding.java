/*
 * Holds twenty-two views of the zebrax_view_welcome_page layout as final public fields: an
 * agreement text and check box, a button, four each of step, tips, line and ring views, a tips
 * message, a step container and an image. A subclass finds them in the inflated tree and passes
 * them in alphabetical order to the protected constructor, which stores each one unchanged. The
 * static inflate overloads and bind produce a binding through DataBindingUtil with the default
 * component, after which callers use the fields with no lookups by id.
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

public abstract class ZebraxViewWelcomePageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView agreementText;

    @NonNull
    public final android.widget.Button bindAliPayBtn;

    @NonNull
    public final android.widget.CheckBox checkAgreement;

    /**
     * line1 to line4 and ring1 to ring4 are plain Views, so only View methods apply without a
     * cast.
     */
    @NonNull
    public final android.view.View line1;

    @NonNull
    public final android.view.View line2;

    @NonNull
    public final android.view.View line3;

    @NonNull
    public final android.view.View line4;

    @NonNull
    public final android.view.View ring1;

    @NonNull
    public final android.view.View ring2;

    @NonNull
    public final android.view.View ring3;

    @NonNull
    public final android.view.View ring4;

    @NonNull
    public final android.widget.TextView step1;

    @NonNull
    public final android.widget.TextView step2;

    @NonNull
    public final android.widget.TextView step3;

    @NonNull
    public final android.widget.TextView step4;

    @NonNull
    public final android.widget.TextView tips1;

    @NonNull
    public final android.widget.TextView tips2;

    @NonNull
    public final android.widget.TextView tips3;

    @NonNull
    public final android.widget.TextView tips4;

    @NonNull
    public final android.widget.TextView tipsMsg;

    /**
     * A ConstraintLayout, so children added in code need constraints to be placed.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout welcomeSteps;

    @NonNull
    public final android.widget.ImageView welcomeUser;

    /**
     * Twenty-two views arrive in alphabetical field order; mixing up two of the same type still
     * compiles but binds the wrong view.
     */
    protected ZebraxViewWelcomePageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView agreementText, android.widget.Button bindAliPayBtn, android.widget.CheckBox checkAgreement, android.view.View line1, android.view.View line2, android.view.View line3, android.view.View line4, android.view.View ring1, android.view.View ring2, android.view.View ring3, android.view.View ring4, android.widget.TextView step1, android.widget.TextView step2, android.widget.TextView step3, android.widget.TextView step4, android.widget.TextView tips1, android.widget.TextView tips2, android.widget.TextView tips3, android.widget.TextView tips4, android.widget.TextView tipsMsg, androidx.constraintlayout.widget.ConstraintLayout welcomeSteps, android.widget.ImageView welcomeUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementText = agreementText;
        this.bindAliPayBtn = bindAliPayBtn;
        this.checkAgreement = checkAgreement;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.ring1 = ring1;
        this.ring2 = ring2;
        this.ring3 = ring3;
        this.ring4 = ring4;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.tips3 = tips3;
        this.tips4 = tips4;
        this.tipsMsg = tipsMsg;
        this.welcomeSteps = welcomeSteps;
        this.welcomeUser = welcomeUser;
    }

    /**
     * Adds the new tree to root only when attachToRoot is true and root is non-null.
     */
    @NonNull
    public static ZebraxViewWelcomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_view_welcome_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a detached tree with no parent.
     */
    @NonNull
    public static ZebraxViewWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_view_welcome_page, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; the layout id picks which binding class is
     * created.
     */
    public static ZebraxViewWelcomePageBinding bind(@NonNull View view) {
        return (ZebraxViewWelcomePageBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_view_welcome_page);
    }
}
