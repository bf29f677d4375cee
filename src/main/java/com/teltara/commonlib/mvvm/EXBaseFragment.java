/*
 * Base fragment whose view models come from a provider built on demand, scoped either to the host
 * activity or to the fragment itself. In both scopes the factory gets this fragment's lifecycle
 * and arguments, and subclasses register their observers once onActivityCreated has run.
 */
package com.teltara.commonlib.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class EXBaseFragment extends Fragment
{
    
    private ViewModelProvider mViewModelProvider;
    
    private void initViewModelProvider(boolean activityScope)
    {
        //activityScope为true时使用Activity作用域，否则使用Fragment作用域
        this.mViewModelProvider = activityScope ? ViewModelProviderBuilder.create()
                .createForActivity(getActivity(),
                        getLifecycle(),
                        getArguments()) :
                ViewModelProviderBuilder.create()
                        .createForFragment(this, getLifecycle(),
                                getArguments());
    }
    
    @SuppressWarnings("unchecked")
    public <VM extends EXBaseViewModel> VM getViewModel(Class<VM> clazz, boolean activity)
    {
        // The provider is rebuilt with the requested scope on every call, so one fragment can mix
        // activity-scoped and fragment-scoped view models; each scope's store still returns an
        // existing instance of the class.
        this.initViewModelProvider(activity);
        return (VM) this.mViewModelProvider.get(clazz);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupViewModelObservers();
    }
    
    //在onActivityCreated中调用
    protected abstract void setupViewModelObservers();
    
}
