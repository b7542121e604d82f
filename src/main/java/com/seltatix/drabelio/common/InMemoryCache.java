package com.seltatix.drabelio.common;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class InMemoryCache<T> {
    private BehaviorSubject<T> dataSubject;

    public InMemoryCache() {
        dataSubject = BehaviorSubject.create();
    }

    // Replaces the current value with null
    public void clearCache() {
        dataSubject.onNext(null);
    }

    // Get remembered data
    public T getData() {
        return dataSubject.getValue();
    }

    // Is data available?
    public boolean hasData() {
        return dataSubject.hasValue();
    }

    // Observe to get updated
    public Observable<T> observe() {
        return dataSubject;
    }

    /**
     * Uses the same call as clearCache, so setData(null) has the same effect as clearing.
     */
    public void setData(T data) {
        dataSubject.onNext(data);
    }
}
