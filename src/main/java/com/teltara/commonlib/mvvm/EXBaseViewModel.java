/*
 * Base view model that receives create, resume, pause and destroy callbacks from whatever
 * lifecycle it is added to. It holds its Context only weakly, so keeping the view model does not
 * keep that context alive.
 */
package com.teltara.commonlib.mvvm;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

public abstract class EXBaseViewModel extends ViewModel implements EXLifecycleObserver
{
    private WeakReference<Context> contextWeakReference;
    
    @UiThread
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public abstract void onCreate();
    
    @UiThread
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public abstract void onResume();
    
    @UiThread
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public abstract void onPause();
    
    @UiThread
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();
    
    @Nullable
    public Context getContextBase()
    {
        // Returns null before setContext has been called and also after the context has been
        // collected, so callers must check the result.
        return contextWeakReference != null ? contextWeakReference.get() : null;
    }
    
    public void setContext(Context context)
    {
        this.contextWeakReference = new WeakReference<>(context);
    }
}
