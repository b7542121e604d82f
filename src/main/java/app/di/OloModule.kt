/*
 * Wires the Olo order-submission path. An OkHttp client adds platform, device-id, key and logging
 * interceptors. A Retrofit OrderSubmitService is bound to the Olo host through that client, and a
 * PaymentOrderService pairs it with a Gson-based ErrorMapper. Calls follow the dependencies:
 * client and host first, then the API, then the repository.
 */
package app.di

import android.content.Context
import app.checkout.order.HeaderInterceptor
import com.google.gson.Gson
import com.seltatix.apps.stock.DrabeLioApplication
import errors.ErrorMapper
import app.payment.PaymentOrderService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import drabelio.app.DeviceId
import orders.api.OrderSubmitService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OloModule {
    fun provideErrorHandler(gson: Gson): ErrorMapper {
        return ErrorMapper(gson)
    }

    /**
     * Adds an Authorization header of "OloKey " followed by the key to every request that passes
     * through. addHeader appends, so it does not remove an Authorization header already on the
     * request.
     */
    class OloKeyInterceptor(private val oloKey: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest: Request = chain.request().newBuilder()
                .addHeader("Authorization", "OloKey $oloKey")
                .build()
            return chain.proceed(newRequest)
        }
    }

    fun provideOloClient(
        context: Context,
        oloKey: String
    ): OkHttpClient {
        // Starts from a new OkHttpClient.Builder rather than the base client, so none of the base
        // client's interceptors or settings apply. Logging is added last so it sees all three
        // added headers.
        return OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor("drabelio-platform", "android"))
            .addInterceptor(HeaderInterceptor("X-Device-ID", DeviceId.getId(context)))
            .addInterceptor(OloKeyInterceptor(oloKey))
            .addInterceptor(DrabeLioApplication.createLoggingInterceptor())
            .build()
    }

    fun provideOloApi(oloHost: String, httpClient: OkHttpClient): OrderSubmitService {
        // Retrofit throws at baseUrl if oloHost has a path not ending in a slash.
        // GsonConverterFactory.create() makes its own Gson instance, separate from the one given
        // to ErrorMapper.
        val builder = Retrofit.Builder().baseUrl(oloHost)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
        return builder.build().create(OrderSubmitService::class.java)
    }

    fun provideOloRepository(oloApi: OrderSubmitService, errorHandler: ErrorMapper): PaymentOrderService {
        return PaymentOrderService(oloApi, errorHandler)
    }
}
