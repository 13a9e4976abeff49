/*
 * Wraps fourteen views of the zebrax_activity_search_address layout in final fields: a
 * ClearEditText, an EditText, three ListViews, a LetterListView, two RelativeLayouts, a
 * LinearLayout, three TextViews and two plain Views. Callers get an instance from inflate, which
 * builds the tree from that layout, or from bind, which wraps a tree already built from it; the
 * shorter overloads supply DataBindingUtil's default component and, for the two-argument inflate,
 * a null parent.
 */
package com.yunos.zebrax.zebracarpoolsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yunos.zebrax.zebracarpoolsdk.ui.view.ClearEditText;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.LetterListView;

public abstract class ZebraxActivitySearchAddressBinding extends ViewDataBinding {
    /**
     * ClearEditText and LetterListView are the package's own view classes; the binding only stores
     * them and calls nothing on them.
     */
    @NonNull	public final ClearEditText cetAddress;
    @NonNull	public final TextView destinationBackId;
    @NonNull	public final EditText etCity;
    @NonNull	public final TextView noSearchResultTv;
    @NonNull	public final ListView recommendList;
    @NonNull	public final RelativeLayout searchAddressContainer;
    @NonNull	public final RelativeLayout searchCityContainer;
    @NonNull	public final ListView searchCityResultList;
    @NonNull	public final LinearLayout searchEmpty;
    @NonNull	public final TextView searchEmptyIcon;
    @NonNull	public final LetterListView totalCityLettersList;
    @NonNull	public final ListView totalCityLv;
    /**
     * Declared as plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull	public final View vLine;
    @NonNull	public final View vLine1;

    /**
     * Parameters follow the fields' alphabetical order, not the views' slot order: cetAddress is
     * first here but sits in slot 3, and etCity is third but in slot 1. Swapping two same-typed
     * arguments, such as the two RelativeLayouts, still compiles but stores each view in the
     * other's field.
     */
    public ZebraxActivitySearchAddressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ClearEditText cetAddress,TextView destinationBackId,EditText etCity,TextView noSearchResultTv,ListView recommendList,RelativeLayout searchAddressContainer,RelativeLayout searchCityContainer,ListView searchCityResultList,LinearLayout searchEmpty,TextView searchEmptyIcon,LetterListView totalCityLettersList,ListView totalCityLv,View vLine,View vLine1	) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetAddress = cetAddress;
        this.destinationBackId = destinationBackId;
        this.etCity = etCity;
        this.noSearchResultTv = noSearchResultTv;
        this.recommendList = recommendList;
        this.searchAddressContainer = searchAddressContainer;
        this.searchCityContainer = searchCityContainer;
        this.searchCityResultList = searchCityResultList;
        this.searchEmpty = searchEmpty;
        this.searchEmptyIcon = searchEmptyIcon;
        this.totalCityLettersList = totalCityLettersList;
        this.totalCityLv = totalCityLv;
        this.vLine = vLine;
        this.vLine1 = vLine1;
    }
    @NonNull
    public static ZebraxActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the new root view is added to root; when false root only provides
     * layout parameters.
     */
    @NonNull
    public static ZebraxActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivitySearchAddressBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_search_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ZebraxActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached: no parent, no attach.
     */
    @NonNull
    public static ZebraxActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ZebraxActivitySearchAddressBinding>inflate(inflater, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_search_address, null, false, bindingComponent);
    }
    public static ZebraxActivitySearchAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from the search-address layout; the result is cast to this type.
     */
    public static ZebraxActivitySearchAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ZebraxActivitySearchAddressBinding)bind(bindingComponent, view, com.yunos.zebrax.zebracarpoolsdk.R.layout.zebrax_activity_search_address);
    }
}
