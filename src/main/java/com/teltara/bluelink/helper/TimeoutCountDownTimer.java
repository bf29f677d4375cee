/*
 * Runs a single 60-second countdown with RxJava. When it expires, it sets a timeout flag and calls
 * the listener on the Android main thread. start always cancels any running countdown first, so
 * calling it again restarts the full 60 seconds. stop cancels the countdown without firing the
 * listener.
 */
package com.teltara.bluelink.helper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TimeoutCountDownTimer {

    private Subscription subscription;

    private OnTimeoutListener mTimeoutListener;

    /**
     * Set only by the timer's onNext and cleared by both start and stop.
     */
    private boolean isTimeout = false;

    public TimeoutCountDownTimer(OnTimeoutListener timeoutListener){
        mTimeoutListener = timeoutListener;
    }

    public void start(){
        stop();
        isTimeout = false;
        subscription = Observable.timer(60L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        isTimeout = true;
                        if(null != mTimeoutListener){
                            mTimeoutListener.onTimeout();
                        }
                    }
                });
    }

    public void stop(){
        isTimeout = false;
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * True only after the countdown has fired and before the next start or stop, since both reset
     * it to false.
     */
    public boolean isTimeout(){
        return isTimeout;
    }

    public interface OnTimeoutListener{
        void onTimeout();
    }
}
