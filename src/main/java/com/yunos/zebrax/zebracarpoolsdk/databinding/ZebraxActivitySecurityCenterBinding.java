/*
 * Gives typed access to thirty-two views of the zebrax_activity_security_center layout: seven
 * ConstraintLayouts, seven ImageViews and eighteen TextViews. Instances come from the static
 * factories, with inflate building the tree from that layout and bind wrapping one already built
 * from it; overloads lacking a DataBindingComponent supply DataBindingUtil's default. The abstract
 * class only declares and stores the views, leaving the locating of them to the subclass that
 * calls the constructor.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ZebraxActivitySecurityCenterBinding extends ViewDataBinding {
    @NonNull	public final ConstraintLayout clAutoShareTrip;
    @NonNull	public final ConstraintLayout clCarpoolLaw;
    @NonNull	public final ConstraintLayout clHelp;
    @NonNull	public final ConstraintLayout clPhoneProtect;
    @NonNull	public final ConstraintLayout clSecurityInfo;
    @NonNull	public final ConstraintLayout clSecurityMechanism;
    @NonNull	public final ConstraintLayout clTripInsure;
    /**
     * Help, Law and Rule each have an image, subtitle and title, declared in that order.
     */
    @NonNull	public final ImageView ivScHelpImage;
    /**
     * Field prefixes do not follow type here: the ivSc Title and Subtitle fields are TextViews,
     * while tvSecurityContactGo, tvTripInsureGo and tvTripShareGo are ImageViews; check the
     * declared type before calling widget-specific methods.
     */
    @NonNull	public final TextView ivScHelpSubtitle;
    @NonNull	public final TextView ivScHelpTitle;
    @NonNull	public final ImageView ivScLawImage;
    @NonNull	public final TextView ivScLawSubtitle;
    @NonNull	public final TextView ivScLawTitle;
    @NonNull	public final ImageView ivScRuleImage;
    @NonNull	public final TextView ivScRuleSubtitle;
    @NonNull	public final TextView ivScRuleTitle;
    @NonNull	public final ImageView ivTripGuide;
    /**
     * tvPhoneProtect, tvTripInsure and tvTripShare each have Edit, Msg and Tips TextViews, and the
     * last two also have a Go ImageView; the security-contact group has Edit, Tips and a Go image,
     * and its message sits in tvSecurityMsg.
     */
    @NonNull	public final TextView tvPhoneProtectEdit;
    @NonNull	public final TextView tvPhoneProtectMsg;
    @NonNull	public final TextView tvPhoneProtectTips;
    @NonNull	public final TextView tvSecurityContactEdit;
    @NonNull	public final ImageView tvSecurityContactGo;
    @NonNull	public final TextView tvSecurityContactTips;
    @NonNull	public final TextView tvSecurityMsg;
    @NonNull	public final TextView tvTripInsureEdit;
    @NonNull	public final ImageView tvTripInsureGo;
    @NonNull	public final TextView tvTripInsureMsg;
    @NonNull	public final TextView tvTripInsureTips;
    @NonNull	public final TextView tvTripShareEdit;
    @NonNull	public final ImageView tvTripShareGo;
    @NonNull	public final TextView tvTripShareMsg;
    @NonNull	public final TextView tvTripShareTips;

    /**
     * Thirty-two views are stored in parameter order, which is alphabetical by field name. Since
     * many arguments share a type, swapping two TextViews still compiles and silently puts each
     * view in the other's field. _localFieldCount is passed to ViewDataBinding unchanged.
     */
    public ZebraxActivitySecurityCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAutoShareTrip,ConstraintLayout clCarpoolLaw,ConstraintLayout clHelp,ConstraintLayout clPhoneProtect,ConstraintLayout clSecurityInfo,ConstraintLayout clSecurityMechanism,ConstraintLayout clTripInsure,ImageView ivScHelpImage,TextView ivScHelpSubtitle,TextView ivScHelpTitle,ImageView ivScLawImage,TextView ivScLawSubtitle,TextView ivScLawTitle,ImageView ivScRuleImage,TextView ivScRuleSubtitle,TextView ivScRuleTitle,ImageView ivTripGuide,TextView tvPhoneProtectEdit,TextView tvPhoneProtectMsg,TextView tvPhoneProtectTips,TextView tvSecurityContactEdit,ImageView tvSecurityContactGo,TextView tvSecurityContactTips,TextView tvSecurityMsg,TextView tvTripInsureEdit,ImageView tvTripInsureGo,TextView tvTripInsureMsg,TextView tvTripInsureTips,TextView tvTripShareEdit,ImageView tvTripShareGo,TextView tvTripShareMsg,TextView tvTripShareTips	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAutoShareTrip = clAutoShareTrip;
        this.clCarpoolLaw = clCarpoolLaw;
        this.clHelp = clHelp;
        this.clPhoneProtect = clPhoneProtect;
        this.clSecurityInfo = clSecurityInfo;
        this.clSecurityMechanism = clSecurityMechanism;
        this.clTripInsure = clTripInsure;
        this.ivScHelpImage = ivScHelpImage;
        this.ivScHelpSubtitle = ivScHelpSubtitle;
        this.ivScHelpTitle = ivScHelpTitle;
        this.ivScLawImage = ivScLawImage;
        this.ivScLawSubtitle = ivScLawSubtitle;
        this.ivScLawTitle = ivScLawTitle;
        this.ivScRuleImage = ivScRuleImage;
        this.ivScRuleSubtitle = ivScRuleSubtitle;
        this.ivScRuleTitle = ivScRuleTitle;
        this.ivTripGuide = ivTripGuide;
        this.tvPhoneProtectEdit = tvPhoneProtectEdit;
        this.tvPhoneProtectMsg = tvPhoneProtectMsg;
        this.tvPhoneProtectTips = tvPhoneProtectTips;
        this.tvSecurityContactEdit = tvSecurityContactEdit;
        this.tvSecurityContactGo = tvSecurityContactGo;
        this.tvSecurityContactTips = tvSecurityContactTips;
        this.tvSecurityMsg = tvSecurityMsg;
        this.tvTripInsureEdit = tvTripInsureEdit;
        this.tvTripInsureGo = tvTripInsureGo;
        this.tvTripInsureMsg = tvTripInsureMsg;
        this.tvTripInsureTips = tvTripInsureTips;
        this.tvTripShareEdit = tvTripShareEdit;
        this.tvTripShareGo = tvTripShareGo;
        this.tvTripShareMsg = tvTripShareMsg;
        this.tvTripShareTips = tvTripShareTips;
    }
    @NonNull
    public static ZebraxActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view; with true, LayoutInflater adds it to root itself.
     */
    @NonNull
    public static ZebraxActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivitySecurityCenterBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_security_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZebraxActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned tree is detached and carries no parent
     * layout parameters.
     */
    @NonNull
    public static ZebraxActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivitySecurityCenterBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_security_center, null, false, bindingComponent);
    }
    public static ZebraxActivitySecurityCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Meant for a view already inflated from the security-center layout; the cast to this type
     * assumes that layout resolves to this binding.
     */
    public static ZebraxActivitySecurityCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ZebraxActivitySecurityCenterBinding)bind(bindingComponent, view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_security_center);
    }
}
