/*
 * Builds the base OkHttpClient for a Context through ClientModule; a null result is rejected with
 * NullPointerException.
 */
package app.di;

import android.content.Context;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BaseClientProvider implements Factory {

    public static OkHttpClient provideBaseClient(ClientModule clientModule, Context context) {
        return Preconditions.checkNotNull(clientModule.provideBaseClient(context));
    }
}
