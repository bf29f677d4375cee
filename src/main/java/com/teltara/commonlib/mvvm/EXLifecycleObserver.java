/*
 * Defines four lifecycle callbacks and a bundle hand-off for an implementer to provide. Extending
 * LifecycleObserver lets it be added to an androidx Lifecycle.
 */
package com.teltara.commonlib.mvvm;

import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

/**
 * The lifecycle hooks EXBaseViewModel answers once EXViewModelFactory registers it with the
 * screen's lifecycle, plus the arguments the factory hands over on creation.
 */
public interface EXLifecycleObserver extends LifecycleObserver
{
    void onCreate();
    
    void onResume();
    
    void onPause();
    
    void onDestroy();
    
    void initBundle(Bundle bundle);
}
