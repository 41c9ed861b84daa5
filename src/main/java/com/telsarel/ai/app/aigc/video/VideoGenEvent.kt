/*
 * Closed set of outcomes a video generation screen handles: task result, submitted task id,
 * insufficient credits, or error.
 */
package com.telsarel.ai.app.aigc.video

import com.telsarel.ai.app.aigc.TaskResp

/** 生成页 UI 事件 */
sealed class VideoGenEvent {
    data class SuccessV2(val info: TaskResp) : VideoGenEvent()
    data class Submitted(val taskId: Int) : VideoGenEvent()
    data class InsufficientCredits(val message: String) : VideoGenEvent()
    data class Error(val message: String) : VideoGenEvent()
}
