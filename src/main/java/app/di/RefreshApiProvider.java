package app.di;

import app.auth.RefreshApi;
import com.google.gson.Gson;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class RefreshApiProvider implements ProviderFactory {

    /**
     * The client, string and Gson go to the module unchanged; checkNotNull rejects a null API.
     */
    public static RefreshApi provideRefreshApi(AppModule appModule, HttpClient httpClient, String str, Gson gson) {
        return Preconditions.checkNotNull(appModule.provideDrabeLioApi(httpClient, str, gson));
    }
}
