package app.di;

import app.auth.AuthApi;
import com.google.gson.Gson;
import http.HttpClient;
import inject.Preconditions;
import inject.ProviderFactory;

public abstract class AuthApiProvider implements ProviderFactory {

    /**
     * The client, string and Gson go to the module unchanged; checkNotNull rejects a null API.
     */
    public static AuthApi provideAuthApi(AppModule appModule, HttpClient httpClient, String str, Gson gson) {
        return Preconditions.checkNotNull(appModule.provideAuthenticationApi(httpClient, str, gson));
    }
}
