/*
 * Declares the Koin singletons the app shares and how they are wired. Retrofit gets the
 * OkHttpClient and Moshi registered here by type, and ApiService is created from that Retrofit, so
 * every API call goes through one client and its interceptor. AppPrefs is built from the Android
 * context Koin was started with.
 */
package com.evnelia.di

import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.data.remote.ApiService
import com.evnelia.data.remote.ApiSettings
import com.evnelia.data.remote.appMoshi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * App-wide singles: JSON, saved state, the HTTP stack and the API, plus the plain BaseViewModel that
 * some screens resolve directly.
 */
val appModule: Module = module {
    single { appMoshi }
    single { AppPrefs(androidContext()) }
    single {
        val prefs: AppPrefs = get()
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // The token is read from AppPrefs on every request, so a login or logout after the
                // client is built takes effect at once. With no token the header is left off.
                prefs.jwtToken?.let { request.header("U-Token", it) }
                chain.proceed(request.build())
            }
            .build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(ApiSettings.baseUrl)
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
    }
    single { get<Retrofit>().create(ApiService::class.java) }
    viewModel { BaseViewModel() }
}
