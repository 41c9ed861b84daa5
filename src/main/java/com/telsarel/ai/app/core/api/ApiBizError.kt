/*
 * Business error holding the server code, message, optional JSON data and HTTP status. Derived
 * flags sort it for token refresh, credit shortage and retry.
 */
package com.telsarel.ai.app.core.api

import java.io.IOException
import org.json.JSONObject

/**
 * 统一业务错误
 *
 * An IOException, so that OkHttp hands it from [ErrorInterceptor] to the caller of the call.
 */
class ApiBizError(
    val code: Int,
    override val message: String,
    val data: JSONObject? = null,
    val httpStatus: Int = 200,
    cause: Throwable? = null
) : IOException(message, cause) {

    /**
     * With the default httpStatus of 200, only code 40101 makes this true.
     */
    val needsRefresh: Boolean
        get() = httpStatus == 401 || code == CODE_TOKEN_EXPIRED

    /**
     * Any one condition is enough: HTTP 402, the credit-shortage text in the message, or
     * error_code INSUFFICIENT_CREDITS in data.
     */
    val isInsufficientCredits: Boolean
        get() = httpStatus == 402 ||
            message.contains("积分不足", ignoreCase = true) ||
            data?.optString("error_code") == "INSUFFICIENT_CREDITS"

    /**
     * For example, 503, 408 and 429 are retryable, while 404 and the default 200 are not.
     */
    val isRetryable: Boolean
        get() = httpStatus >= 500 || httpStatus == 408 || httpStatus == 429

    override fun toString(): String =
        "ApiBizError(code=$code, msg=$message, httpStatus=$httpStatus)"

    companion object {
        const val CODE_TOKEN_EXPIRED = 40101
        const val CODE_FORBIDDEN = 40301
        const val CODE_NETWORK = -100
        const val CODE_PARSE = -200
    }
}
