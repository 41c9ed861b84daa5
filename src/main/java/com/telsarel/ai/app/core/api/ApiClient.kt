/*
 * Holds the Retrofit instance and builds service interfaces from a reified type; the companion
 * factory only throws.
 */
package com.telsarel.ai.app.core.api

import retrofit2.Retrofit

/**
 * ApiClient — 对外暴露底层 Retrofit。
 */
class ApiClient(val retrofit: Retrofit) {
    inline fun <reified T> create(): T = retrofit.create(T::class.java)
    companion object {
        fun create(placeholder: Unit = Unit): ApiClient {
            throw UnsupportedOperationException("请用 Hilt 注入 ApiClient, 而非 ApiClient.create()")
        }
    }
}
