package com.quavalor.texasroadhouse.di

import android.content.Context
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import androidx.preference.PreferenceManager
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.retrofit.ApiService
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

//Provided this module into our AppComponent
@Module
class AppModule(@JvmField val applicationContext: Context) {

    //Singleton to give same instance
    //Provided application context
    @Provides
    @Singleton
    fun getContext(): Context {
        return applicationContext
    }

    @Provides
    @Singleton
    fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Only request/response lines are logged so credentials and payment data in bodies stay out of the log
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun getOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // All three timeouts are 30 seconds, so a stalled connect, read or write fails the call
        // after 30 s instead of waiting indefinitely.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .connectTimeout(30L, TimeUnit.SECONDS).build()
    }

    /**
     * Retrofit picks the first converter factory that accepts a type. Scalars is registered before
     * Gson so String bodies are returned raw, while every other type goes through Gson.
     */
    @Provides
    @Singleton
    //This method returns RetrofitNSR Object
    fun getRetrofitNSR(): Retrofit = Retrofit.Builder()
        .baseUrl(applicationContext.getString(R.string.ApiBaseUrl))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //Important For RxJava
        .addConverterFactory(ScalarsConverterFactory.create()) //To Create String
        .addConverterFactory(GsonConverterFactory.create()) //To handle json data
        .client(getOkHttpClient(getHttpLoggingInterceptor()))
        .build()


    //It Provides ApiServices so that we can use in our code
    //Singleton : give same instance
    @Provides
    @Singleton
    fun provideApiServiceNSR(): ApiService = getRetrofitNSR().create(ApiService::class.java)


    /**
     * Default preferences file of the given context, the same file androidx preference screens
     * read and write.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
    }

    /**
     * As a singleton, one mutable builder is shared by every injection site. Text appended in one
     * place stays visible to all holders until it is cleared.
     */
    @Provides
    @Singleton
    fun provideSpannableBuilder(): SpannableStringBuilder {
        return SpannableStringBuilder()
    }


}
