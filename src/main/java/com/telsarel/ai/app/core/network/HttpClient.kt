/*
 * Keeps one OkHttpClient for the whole process, created on the first read of shared, so all
 * callers reuse its connections and settings.
 */
package com.telsarel.ai.app.core.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 统一 HTTP 客户端
 *
 * 以单例形式共用一个 OkHttpClient 实例。
 */
object HttpClient {

    /** 延迟初始化的共享 OkHttpClient 实例 */
    val shared: OkHttpClient by lazy {
        // The read timeout of 120 seconds allows slow responses. Redirects across HTTP and HTTPS
        // are followed.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .build()
    }
}
