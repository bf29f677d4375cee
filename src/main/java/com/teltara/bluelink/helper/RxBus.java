/*
 * Holds one lazily created bus shared by the whole process. post pushes each event into a
 * serialized PublishSubject, and toObservable filters that single stream by class, so a subscriber
 * sees only matching events posted after it subscribed.
 */
package com.teltara.bluelink.helper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus on RxJava 1: post from any thread, subscribers pick events by class.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    // Serialized so that posts from several threads reach subscribers one at a time.
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        // Double-checked locking; volatile on the field makes the constructed instance visible to
        // other threads.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Only events posted after subscribing are delivered, and only those of the given type.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
