/*
 * Builds the app's networking stack for Dagger as singletons: one Moshi, two OkHttp clients and
 * one Retrofit, from which every Api interface is created. The unqualified client adds the bearer
 * token, turns non-2xx replies into ApiBizError and retries a 401 through RefreshAuthenticator.
 * The client named "public" only maps errors. provideRetrofit takes the unqualified client, so
 * every Api below gets the token and refresh behaviour. RefreshAuthenticator instead builds its
 * own Retrofit on the public client from baseUrl and provideMoshi.
 */
package com.telsarel.ai.app.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.telsarel.ai.app.aigc.AigcApi
import com.telsarel.ai.app.auth.AuthApi
import com.telsarel.ai.app.core.upload.StsApi
import com.telsarel.ai.app.feature.article.data.ArticleApi
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi
import com.telsarel.ai.app.feature.dygrab.data.ShareParseApi
import com.telsarel.ai.app.feature.home.data.AnnouncementApi
import com.telsarel.ai.app.feature.home.data.HomeApi
import com.telsarel.ai.app.feature.learn.LearnApi
import com.telsarel.ai.app.feature.mine.data.ProfileApi
import com.telsarel.ai.app.feature.update.data.VersionApi
import com.telsarel.ai.app.library.cloud.CloudBgmApi
import com.telsarel.ai.app.library.cloud.CloudBgmSource
import com.telsarel.ai.app.library.cloud.CloudBgmSourceImpl
import com.telsarel.ai.app.library.cloud.LibraryApi
import com.telsarel.ai.app.material.CloudMaterialApi
import com.telsarel.ai.app.quota.QuotaApi
import com.telsarel.ai.app.tts.TtsApi

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 主业务 API：Retrofit / OkHttp / Moshi 与各 Api 接口。
 */
@Module
object ApiModule {

    /**
     * 主 API 地址。JVM 系统属性 `telsarel.api.base` 可覆盖（运行与测试指向本地替身），必须以 "/" 结尾。
     */
    fun baseUrl(): String = System.getProperty("telsarel.api.base") ?: "https://app.example/"

    /**
     * Called both by Dagger and directly by RefreshAuthenticator, so the refresh call decodes with
     * a separate but identically configured Moshi.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        // ApiResult<Unit>: data carries nothing.
        .add(Unit::class.java, object : JsonAdapter<Unit>() {
            // skipValue reads past whatever value sits under data, whether object, array or null,
            // so its contents are ignored. This adapter is added before KotlinJsonAdapterFactory,
            // and Moshi consults adapters in the order they were added, so Unit never reaches
            // reflection.
            override fun fromJson(reader: JsonReader) = reader.skipValue()
            // Serializes Unit as JSON null, so a field typed Unit is written as null.
            override fun toJson(writer: JsonWriter, value: Unit?) { writer.nullValue() }
        })
        .add(KotlinJsonAdapterFactory())
        .build()

    /** 业务客户端：带令牌、错误映射与 401 刷新。 */
    @Provides
    @Singleton
    fun provideBusinessOkHttpClient(
        authInterceptor: AuthInterceptor,
        errorInterceptor: ErrorInterceptor,
        refreshAuthenticator: RefreshAuthenticator,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(errorInterceptor)
        .authenticator(refreshAuthenticator)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /** 公共客户端：不带令牌（刷新令牌等）。 */
    @Provides
    @Singleton
    @Named("public")
    fun providePublicOkHttpClient(errorInterceptor: ErrorInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(errorInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    /**
     * The unqualified OkHttpClient is the business client, not the public one. baseUrl() is read
     * when this singleton is first built, so the telsarel.api.base property must be set before the
     * first injection.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * ApiClient shares this singleton Retrofit, and with it the same client, converter and base
     * URL as the Api interfaces below.
     */
    @Provides
    @Singleton
    fun provideApiClient(retrofit: Retrofit): ApiClient = ApiClient(retrofit)

    /**
     * This AuthApi carries the access token and the 401 refresh. RefreshAuthenticator creates a
     * separate AuthApi on the public client, so its refresh call never re-enters the
     * authenticator.
     */
    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideHomeApi(retrofit: Retrofit): HomeApi = retrofit.create(HomeApi::class.java)

    @Provides
    @Singleton
    fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    @Provides
    @Singleton
    fun provideAigcApi(retrofit: Retrofit): AigcApi = retrofit.create(AigcApi::class.java)

    @Provides
    @Singleton
    fun provideAnnouncementApi(retrofit: Retrofit): AnnouncementApi = retrofit.create(AnnouncementApi::class.java)

    @Provides
    @Singleton
    fun provideArticleApi(retrofit: Retrofit): ArticleApi = retrofit.create(ArticleApi::class.java)

    @Provides
    @Singleton
    fun provideCloudBgmApi(retrofit: Retrofit): CloudBgmApi = retrofit.create(CloudBgmApi::class.java)

    /**
     * Wraps the CloudBgmApi from the provider above, so the source and direct users of CloudBgmApi
     * share one proxy.
     */
    @Provides
    @Singleton
    fun provideCloudBgmSource(api: CloudBgmApi): CloudBgmSource = CloudBgmSourceImpl(api)

    @Provides
    @Singleton
    fun provideCloudMaterialApi(retrofit: Retrofit): CloudMaterialApi = retrofit.create(CloudMaterialApi::class.java)

    @Provides
    @Singleton
    fun provideDigitalHumanApi(retrofit: Retrofit): DigitalHumanApi = retrofit.create(DigitalHumanApi::class.java)

    @Provides
    @Singleton
    fun provideLearnApi(retrofit: Retrofit): LearnApi = retrofit.create(LearnApi::class.java)

    @Provides
    @Singleton
    fun provideLibraryApi(retrofit: Retrofit): LibraryApi = retrofit.create(LibraryApi::class.java)

    @Provides
    @Singleton
    fun provideQuotaApi(retrofit: Retrofit): QuotaApi = retrofit.create(QuotaApi::class.java)

    @Provides
    @Singleton
    fun provideTtsApi(retrofit: Retrofit): TtsApi = retrofit.create(TtsApi::class.java)

    @Provides
    @Singleton
    fun provideVersionApi(retrofit: Retrofit): VersionApi = retrofit.create(VersionApi::class.java)

    @Provides
    @Singleton
    fun provideStsApi(retrofit: Retrofit): StsApi = retrofit.create(StsApi::class.java)

    @Provides
    @Singleton
    fun provideShareParseApi(retrofit: Retrofit): ShareParseApi = retrofit.create(ShareParseApi::class.java)
}
