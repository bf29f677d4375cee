/*
 * Abstract binding base for a map screen layout. It receives its views through its constructor,
 * exposes four of them as public fields, and holds a bindable map view model that subclasses set
 * through setViewModel and callers read back through getViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.teltara.bluelink.kotlin.ui.map.main.SDMMapViewModel;

public abstract class FragmentSdmmapBinding extends ViewDataBinding {

    @NonNull
    public final AutoCompleteTextView searchInput;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;


    /**
     * Only four of the passed views are kept in fields; the rest are not stored.
     */
    protected FragmentSdmmapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatImageView autoCompleteTextView, AutoCompleteTextView searchInput, AppCompatImageView appCompatImageView1, AppCompatImageView appCompatImageView2, ImageView closeMap, TextView container, FragmentContainerView fragmentMap, AppCompatImageView backButton, RelativeLayout relativeLayout1, AppCompatImageView positionButton, RelativeLayout relativeLayout, LinearLayout searchView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);

        this.searchInput = searchInput;

        this.backButton = backButton;

        this.container = relativeLayout;

        this.title = title;

    }


    @Bindable
    protected SDMMapViewModel mViewModel;

    public abstract void setViewModel(@Nullable SDMMapViewModel viewModel);

    /**
     * Returns the last model stored by the subclass, or null if none has been set.
     */
    @Nullable
    public SDMMapViewModel getViewModel() {
        return mViewModel;
    }
}
