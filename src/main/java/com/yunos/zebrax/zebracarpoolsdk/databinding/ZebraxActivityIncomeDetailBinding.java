/*
 * Base binding type for the income detail layout. It exposes a list view of income entries and a
 * total income text view as final fields. A generated subclass supplies them through the protected
 * constructor. The static inflate and bind methods use DataBindingUtil with the default component
 * and cast the result to this type.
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

public abstract class ZebraxActivityIncomeDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ListView incomeDetailList;

    @NonNull
    public final android.widget.TextView tvTotalIncome;

    /**
     * The list view comes before the total text view, so a subclass's slots must be passed in that
     * order.
     */
    protected ZebraxActivityIncomeDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.ListView incomeDetailList, android.widget.TextView tvTotalIncome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incomeDetailList = incomeDetailList;
        this.tvTotalIncome = tvTotalIncome;
    }

    @NonNull
    public static ZebraxActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_income_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZebraxActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller receives an unattached root view
        // and must add it itself.
        return DataBindingUtil.inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_income_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ZebraxActivityIncomeDetailBinding bind(@NonNull View view) {
        return (ZebraxActivityIncomeDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_income_detail);
    }
}
