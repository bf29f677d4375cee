/*
 * Exposes four text views and a bindable SDMEcoContributionViewModel slot for a layout. A subclass
 * supplies the views through the constructor and the model through setViewModel.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEcoContributionViewModel;

public abstract class ActivitySdmecoContributionBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvRefreshDate;

    @NonNull
    public final TextView tvRefreshTime;

    @NonNull
    public final TextView tvCo2RedTripsDisUnit;

    @NonNull
    public final TextView tvCo2RedTripsDis;

    /**
     * Returned by getViewModel and null until a subclass assigns it.
     */
    @Bindable
    protected SDMEcoContributionViewModel mviewModel;

    /**
     * Views arrive under positional parameter names and are stored in order: firstText as
     * tvRefreshDate, secondText as tvRefreshTime, thirdText as tvCo2RedTripsDisUnit and fourthText
     * as tvCo2RedTripsDis. judgeImg2 is not kept in a field.
     */
    protected ActivitySdmecoContributionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView judgeImg2
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRefreshDate = firstText;
        this.tvRefreshTime = secondText;
        this.tvCo2RedTripsDisUnit = thirdText;
        this.tvCo2RedTripsDis = fourthText;
    }
    public abstract void setViewModel(@Nullable SDMEcoContributionViewModel viewModel);

    @Nullable
    public SDMEcoContributionViewModel getViewModel() {
        return mviewModel;
    }
}
