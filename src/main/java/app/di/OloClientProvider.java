/*
 * Builds an OkHttpClient through OloModule.provideOloClient from a Context and a string; a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class OloClientProvider implements Factory {

    public static OkHttpClient provideOloClient(OloModule oloModule, Context context, String str) {
        return Preconditions.checkNotNull(oloModule.provideOloClient(context, str));
    }
}
