/*
 * Adds the stored token as the X-User-Token header on outgoing live requests. Login paths, and
 * requests made while the token is null or empty, pass through unchanged. The token is read on
 * every request, so a new value applies from the next call.
 */
package com.telsarel.ai.app.feature.live.di

import com.telsarel.ai.app.feature.live.LiveTokenStore

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 注入登录令牌请求头 `X-User-Token`（由 [LiveTokenStore] 提供）。
 *
 * 登录端点本身（/api/auth/saas-login、/api/auth/third-party/login）不带令牌。
 */
class LiveAuthInterceptor @Inject constructor(
    private val tokenStore: LiveTokenStore,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        if (isAuthPath(original.url.encodedPath)) {
            return chain.proceed(original)
        }
        val token = tokenStore.token
        if (token.isNullOrEmpty()) {
            return chain.proceed(original)
        }
        val authed: Request = original.newBuilder()
            .header("X-User-Token", token)
            .build()
        return chain.proceed(authed)
    }

    /**
     * Matches the encoded path suffix, so any base path prefix still matches and query strings are
     * ignored.
     */
    private fun isAuthPath(path: String): Boolean =
        path.endsWith("/api/auth/saas-login") || path.endsWith("/api/auth/third-party/login")
}
