package app.di;

import android.content.Context;

import app.auth.NetworkErrorMapper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NetworkErrorMapperAccessor implements Factory {
    /**
     * The result is cast to NetworkErrorMapper; any other runtime type
     * throws ClassCastException.
     */
    public static NetworkErrorMapper getNetworkErrorMapper(ServiceComponent serviceComponent, Context applicationContext) {
        return (NetworkErrorMapper) Preconditions.checkNotNullFromProvides(serviceComponent.getNetworkErrorMapper(applicationContext));
    }
}
