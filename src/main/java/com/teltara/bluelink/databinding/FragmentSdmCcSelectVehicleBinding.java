/*
 * Base class for a binding that keeps the divider view as a public non-null field and passes the
 * root and local field count on to ViewDataBinding.
 */
package com.teltara.bluelink.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teltara.bluelink.component.AnimatedExpandableListView;

public abstract class FragmentSdmCcSelectVehicleBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    /**
     * The other three views are accepted but not stored here.
     */
    protected FragmentSdmCcSelectVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                View divider, TextView done, TextView editText, AnimatedExpandableListView selectVehicleExpList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
