package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEcoContributionViewModel;

/**
 * Binding for the eco contribution screen. It keeps the four text views as fields; judgeImg2 is
 * received but not stored.
 */
public abstract class ActivitySdmecoContributionBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @Bindable
    protected SDMEcoContributionViewModel mViewModel;

    /**
     * The parameter order must match the implementing class's cast list, since views are paired by
     * position.
     */
    protected ActivitySdmecoContributionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView judgeImg2
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
    public abstract void setViewModel(@Nullable SDMEcoContributionViewModel viewModel);
}
