/*
 * Returns serviceComponent's Gson; checkNotNullFromProvides throws NullPointerException if it is
 * null.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class GsonAccessor implements Factory {
    public static Gson getGson(ServiceComponent serviceComponent) {
        return (Gson) Preconditions.checkNotNullFromProvides(serviceComponent.gson());
    }
}
