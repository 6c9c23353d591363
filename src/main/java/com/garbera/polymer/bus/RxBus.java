/*
 * Process-wide event bus: post pushes any object into one shared subject, and toObservable gives
 * subscribers a stream filtered to one class. Subscribers receive only events posted after they
 * subscribe.
 */
package com.garbera.polymer.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * Volatile so the double-checked null test in getInstance never sees a half-built bus.
     */
    private static volatile RxBus instance;

    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object t) {
        subject.onNext(t);
    }

    public <T> Observable<T> toObservable(Class<T> clazz) {
        return subject.ofType(clazz);
    }
}
