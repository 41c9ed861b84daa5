/*
 * Hilt singleton bindings that build the live feature's own network stack: a qualified
 * OkHttpClient carrying the auth interceptor, a qualified Retrofit built on that client with Moshi
 * conversion, and the LiveApi proxy created from that Retrofit. The qualifiers keep these apart
 * from any unqualified OkHttpClient or Retrofit in the graph. Hilt resolves the chain client
 * first, then Retrofit, then LiveApi, when LiveApi is first injected.
 */
package com.telsarel.ai.app.feature.live.di

import com.telsarel.ai.app.feature.live.LiveEndpointResolver
import com.telsarel.ai.app.feature.live.data.LiveApi
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object LiveApiModule {

    /**
     * 带自己的 [LiveAuthInterceptor]（注入 [com.telsarel.ai.app.feature.live.LiveTokenStore]）；
     * API base 由 [LiveEndpointResolver] 提供。
     */
    @Provides
    @Singleton
    @LiveClient
    fun provideLiveOkHttpClient(authInterceptor: LiveAuthInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    @Provides
    @Singleton
    @LiveRetrofit
    fun provideLiveRetrofit(
        @LiveClient client: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        // Read only once, when this singleton is built; Retrofit rejects a base URL whose path
        // lacks a trailing slash.
        val baseUrl = LiveEndpointResolver.apiBase()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    @Provides
    @Singleton
    fun provideLiveApi(@LiveRetrofit retrofit: Retrofit): LiveApi = retrofit.create(LiveApi::class.java)
}
