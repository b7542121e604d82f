/*
 * The application class turns on Facebook app-event logging at startup. It then builds the Dagger
 * AppComponent from an AppModule that wraps the application context, and exposes it as component
 * and as the read-only alias myComponent.
 */
package com.quavalor.texasroadhouse

import android.app.Application

import com.facebook.appevents.AppEventsLogger
import com.quavalor.texasroadhouse.di.AppComponent
import com.quavalor.texasroadhouse.di.AppModule
import com.quavalor.texasroadhouse.di.DaggerAppComponent

open class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppEventsLogger.activateApp(this) //facebook analytics
        component = DaggerAppComponent
                .builder()
                .appModule(AppModule(applicationContext))
                .build()
    }

    /**
     * This is assigned only in onCreate, so reading it or myComponent before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: AppComponent

    val myComponent: AppComponent get() = component
}
