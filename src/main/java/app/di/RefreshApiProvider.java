/*
 * Builds the RefreshApi through AppModule.provideDrabeLioApi from an OkHttpClient, a string and a
 * Gson; TokenRefresherProvider takes a RefreshApi as input. A null result throws
 * NullPointerException.
 */
package app.di;

import app.auth.RefreshApi;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RefreshApiProvider implements Factory {

    public static RefreshApi provideRefreshApi(AppModule appModule, OkHttpClient httpClient, String str, Gson gson) {
        return Preconditions.checkNotNull(appModule.provideDrabeLioApi(httpClient, str, gson));
    }
}
