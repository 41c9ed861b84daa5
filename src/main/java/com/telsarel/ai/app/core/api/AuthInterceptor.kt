/*
 * Adds the stored access token as a bearer header to each request sent through the business
 * client.
 */
package com.telsarel.ai.app.core.api

import com.telsarel.ai.app.core.auth.TokenStore

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为业务请求附带 `Authorization: Bearer <access token>`；未登录时原样发送。
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenStore: TokenStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so a token saved by RefreshAuthenticator applies to the next call
        // at once.
        val token = tokenStore.accessToken
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        // header() replaces any Authorization header the request already had.
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
