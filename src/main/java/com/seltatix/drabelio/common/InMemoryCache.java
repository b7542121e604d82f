package com.seltatix.drabelio.common;

import n.e_2;

public class InMemoryCache<T> {
    private n.s.a<T> dataSubject;

    public InMemoryCache() {
        dataSubject = n.s.a.N();
    }

    // Replaces the current value with null
    public void clearCache() {
        dataSubject.b(null);
    }

    // Get remembered data
    public T getData() {
        return dataSubject.Q();
    }

    // Is data available?
    public boolean hasData() {
        return dataSubject.R();
    }

    // Observe to get updated
    public e_2<T> observe() {
        return dataSubject;
    }

    /**
     * Uses the same call as clearCache, so setData(null) has the same effect as clearing.
     */
    public void setData(T data) {
        dataSubject.b(data);
    }
}
