/*
 * Creates ViewModelProvider instances bound to a fragment's or an activity's store. Each one uses
 * a fresh EXViewModelFactory that carries a context, a lifecycle and a Bundle, and the provider
 * made last is also kept in a field.
 */
package com.teltara.commonlib.mvvm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelProviderBuilder
{
    private ViewModelProvider lastProvider;
    
    public static ViewModelProviderBuilder create()
    {
        return new ViewModelProviderBuilder();
    }
    
    //在Fragment中创建ViewModelProvider
    public ViewModelProvider createForFragment(Fragment fragment,
            Lifecycle lifecycle,
            Bundle bundle)
    {
        
        // The factory receives fragment.getContext(), which is null while the fragment is not
        // attached, so view models created at that point get no context.
        this.lastProvider = new ViewModelProvider(fragment,
                new EXViewModelFactory(fragment.getContext(),
                        lifecycle,
                        bundle));
        return lastProvider;
    }
    
    //在Activity中创建ViewModelProvider
    public ViewModelProvider createForActivity(FragmentActivity activity,
            Lifecycle lifecycle,
            Bundle bundle)
    {
        
        this.lastProvider = new ViewModelProvider(activity,
                new EXViewModelFactory(activity,
                        lifecycle,
                        bundle));
        return lastProvider;
    }
    
}
