/*
 * Wraps each live API response in a status code, message and optional payload.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveEnvelope<T>(
    val code: Int = -1,
    val message: String? = null,
    val data: T? = null,
    val timestamp: Long? = null
) {
    /**
     * A missing code defaults to -1 and so fails here; a success code with null data also throws,
     * with code -1.
     */
    fun unwrap(): T {
        if (code != 0) throw LiveBizException(code, message ?: "直播业务错误")
        return data ?: throw LiveBizException(-1, "直播接口返回数据为空")
    }
}
