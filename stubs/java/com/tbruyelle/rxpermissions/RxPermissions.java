// Stand-in for RxPermissions 0.9 on RxJava 1 (not served by any registry here): only the members the app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final AtomicInteger requestKeys = new AtomicInteger();
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe, emits one Boolean, true when every permission is granted, asking the user for
     * those not yet granted. Only a ComponentActivity can ask; for another activity the answer is
     * the current state.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> ask(permissions));
    }

    @SuppressWarnings("unchecked")
    private Observable<Boolean> ask(String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted || !(activity instanceof ComponentActivity)) {
            return Observable.just(allGranted);
        }
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        String key = "rx_permissions_" + requestKeys.incrementAndGet();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    boolean granted = true;
                    for (String permission : permissions) {
                        granted &= Boolean.TRUE.equals(result.get(permission));
                    }
                    subject.onNext(granted);
                    subject.onCompleted();
                });
        launcher[0].launch(permissions);
        return subject;
    }
}
