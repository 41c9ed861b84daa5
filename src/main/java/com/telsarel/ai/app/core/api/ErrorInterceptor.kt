/*
 * Turns each non-2xx, non-101 reply into a thrown ApiBizError, so callers of either client see an
 * exception rather than an error response.
 */
package com.telsarel.ai.app.core.api

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONObject

/**
 * 非 2xx 响应（websocket 握手的 101 除外）转成 [ApiBizError]，HTTP 状态码放进 [ApiBizError.httpStatus]；
 * 响应体若是 `{code, msg, data}` 信封则带上其中的 code / msg / data。
 */
@Singleton
class ErrorInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful || response.code == 101) return response
        val status = response.code
        // A body that is not a JSON object gives null and falls back to the HTTP status; for
        // example, a 503 with an HTML page yields code 503 and message "HTTP 503".
        val json = response.body?.string()?.let { runCatching { JSONObject(it) }.getOrNull() }
        // The body is already consumed and the response discarded, so it is closed before
        // throwing.
        response.close()
        throw ApiBizError(
            code = json?.optInt("code", status) ?: status,
            message = json?.optString("msg").takeUnless { it.isNullOrEmpty() } ?: "HTTP $status",
            data = json?.optJSONObject("data"),
            httpStatus = status,
        )
    }
}
