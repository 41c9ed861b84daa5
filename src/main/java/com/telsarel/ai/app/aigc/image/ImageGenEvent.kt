/*
 * Sealed set of image generation outcomes, so a when expression can handle every case
 * exhaustively.
 */
package com.telsarel.ai.app.aigc.image

import com.telsarel.ai.app.aigc.TaskResp

// 图片生成相关事件
sealed class ImageGenEvent {
    data class Submitted(val taskId: Int) : ImageGenEvent()
    /**
     * Success carries the whole TaskResp, not a single value.
     */
    data class SuccessV2(val info: TaskResp) : ImageGenEvent()
    data class Error(val message: String) : ImageGenEvent()
    data class InsufficientCredits(val message: String) : ImageGenEvent()    // 积分不足
}
