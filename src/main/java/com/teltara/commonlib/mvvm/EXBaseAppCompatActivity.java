/*
 * Base activity that builds a ViewModelProvider in onCreate, then lets subclasses register their
 * observers. The provider's factory gets this activity, its lifecycle and the launching intent's
 * extras, so the view models returned by getViewModel follow this activity's lifecycle.
 */
package com.teltara.commonlib.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class EXBaseAppCompatActivity extends AppCompatActivity
{
    private ViewModelProvider mViewModelProvider;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The provider must exist before setupViewModelObservers(), so subclasses can call
        // getViewModel() from there. getViewModel() before onCreate hits a null provider.
        this.initViewModelProvider();
        this.setupViewModelObservers();
    }
    
    private void initViewModelProvider()
    {
        // Extras are passed as null when there is no intent or it carries none, so view models
        // receive arguments only when the intent actually has them.
        mViewModelProvider = ViewModelProviderBuilder.create().createForActivity(this, getLifecycle(),
                (getIntent() != null && getIntent().getExtras() != null)
                        ? getIntent().getExtras() : null);
    }
    
    @SuppressWarnings("unchecked")
    public <VM extends EXBaseViewModel> VM getViewModel(Class<VM> clazz)
    {
        
        return (VM) mViewModelProvider.get(clazz);
    }
    
    //在onCreate中调用
    protected abstract void setupViewModelObservers();
    
}
