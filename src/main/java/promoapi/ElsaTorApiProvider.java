package promoapi;

import app.checkout.order.GsonProvider;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ElsaTorApiProvider {

    /** The promo API at the config's base URL, over a client from the given builder. */
    public static ElsaTorApi provideElsaTorApi(OkHttpClient.Builder builder, ElsaTorConfig config) {
        return Preconditions.checkNotNull(new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.INSTANCE.getGson()))
                .build()
                .create(ElsaTorApi.class));
    }
}
