package com.telsarel.ai.app.core.api

import com.squareup.moshi.JsonClass

/**
 * 统一响应信封 `{code, msg, data}`，code 为 0 表示成功。
 */
@JsonClass(generateAdapter = false)
data class ApiResult<T>(
    val code: Int,
    val msg: String? = null,
    val data: T? = null
) {
    companion object {
        fun <T> unwrap(r: ApiResult<T>): T = r.dataOrThrow()
    }
}

/** 成功时返回 data；code 非 0 或 data 为空时抛 [ApiBizError]。 */
fun <T> ApiResult<T>.dataOrThrow(): T {
    if (code != 0) throw ApiBizError(code, msg ?: "请求失败 ($code)")
    return data ?: throw ApiBizError(ApiBizError.CODE_PARSE, msg ?: "响应数据为空")
}

@JvmName("dataOrThrowOf")
fun <T> dataOrThrow(result: ApiResult<T>): T = result.dataOrThrow()
