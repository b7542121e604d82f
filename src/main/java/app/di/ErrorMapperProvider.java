/*
 * Gets the ErrorMapper from OloModule.provideErrorHandler, which is given a Gson; a null result
 * throws NullPointerException.
 */
package app.di;

import com.google.gson.Gson;
import errors.ErrorMapper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ErrorMapperProvider implements Factory {

    public static ErrorMapper provideErrorMapper(OloModule oloModule, Gson gson) {
        return Preconditions.checkNotNull(oloModule.provideErrorHandler(gson));
    }
}
