/*
 * Factory that builds view models through their no-argument constructors. For EXBaseViewModel
 * subclasses it also injects the context and the creation Bundle, then registers the view model as
 * an observer of the given lifecycle; any other ViewModel type is returned as constructed.
 */
package com.teltara.commonlib.mvvm;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class EXViewModelFactory implements ViewModelProvider.Factory
{
    
    private Lifecycle lifecycle;
    
    private Bundle bundle;//创建时传给ViewModel的参数
    
    private Context context;
    
    public EXViewModelFactory(Context context, Lifecycle lifecycle, Bundle bundle)
    {
        
        this.lifecycle = lifecycle;
        this.bundle = bundle;
        this.context = context;
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        T targetModel;
        try
        {
            // Requires an accessible no-argument constructor; if there is none, the reflective
            // failure is wrapped in the RuntimeException below.
            targetModel = modelClass.newInstance();
            
            if (targetModel instanceof EXBaseViewModel)
            {
                ((EXBaseViewModel) targetModel).setContext(context);
                //把参数传给ViewModel
                ((EXBaseViewModel) targetModel).initBundle(this.bundle);
                // Registration comes after the context and Bundle are set because addObserver can
                // deliver the catch-up lifecycle events straight away, and those callbacks must
                // already see both values.
                this.lifecycle.addObserver((EXBaseViewModel) targetModel);
            }
        }
        catch (InstantiationException | IllegalAccessException e)
        {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        
        return targetModel;
    }
    
}
