package com.telsarel.ai.app.core.api

import com.telsarel.ai.app.auth.AuthApi
import com.telsarel.ai.app.auth.data.RefreshTokenReq
import com.telsarel.ai.app.core.auth.TokenStore

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 收到 401 时用 refresh token 调一次 POST auth/refresh（公共客户端，不带旧令牌），
 * 存下新令牌后重发原请求；刷新被拒则登出；刷新失败或重发后仍 401 则放弃，401 交给 [ErrorInterceptor]。
 */
@Singleton
class RefreshAuthenticator @Inject constructor(
    private val tokenStore: TokenStore,
    @Named("public") private val publicClient: Provider<OkHttpClient>,
) : Authenticator {

    private val authApi: AuthApi by lazy {
        Retrofit.Builder()
            .baseUrl(ApiModule.baseUrl())
            .client(publicClient.get())
            .addConverterFactory(MoshiConverterFactory.create(ApiModule.provideMoshi()))
            .build()
            .create(AuthApi::class.java)
    }

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only once: a 401 that answers a retried request is not refreshed again.
        if (response.priorResponse != null) return null
        // Another request refreshed since this one was sent: retry with its token, a refresh token serves once.
        val accessToken = tokenStore.accessToken
        if (!accessToken.isNullOrEmpty() && response.request.header("Authorization") != "Bearer $accessToken") {
            return response.request.newBuilder().header("Authorization", "Bearer $accessToken").build()
        }
        val refreshToken = tokenStore.refreshToken
        if (refreshToken.isNullOrEmpty()) return null
        val body = try {
            runBlocking { authApi.refresh(RefreshTokenReq(refreshToken)) }.dataOrThrow()
        } catch (e: ApiBizError) {
            // Only a refusal logs out; a server error or an empty body just abandons the refresh.
            if (e.httpStatus < 500 && e.code != ApiBizError.CODE_PARSE) tokenStore.logout()
            return null
        } catch (e: Exception) {
            return null
        }
        tokenStore.accessToken = body.accessToken
        tokenStore.refreshToken = body.refreshToken
        tokenStore.accessTokenExpiresAt = System.currentTimeMillis() + body.expiresIn * 1000L
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${body.accessToken}")
            .build()
    }
}
