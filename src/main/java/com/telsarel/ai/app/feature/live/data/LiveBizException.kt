package com.telsarel.ai.app.feature.live.data

/**
 * 直播域业务异常，携带业务码 [code]。
 */
class LiveBizException(
    val code: Int,
    message: String,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
