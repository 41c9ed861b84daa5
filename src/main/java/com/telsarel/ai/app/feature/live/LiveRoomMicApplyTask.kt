/*
 * Asks to join the room's mic link under the given nickname, then marks the activity as applied
 * and redraws its mic button; any thrown error shows a snackbar instead.
 */
package com.telsarel.ai.app.feature.live

import android.widget.Toast
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.feature.live.data.LiveBizException

internal class LiveRoomMicApplyTask(
    private val activity: LiveRoomActivity,
    private val nickname: String
) {
    suspend fun run() {
        try {
            activity.repository.applyMic(activity.roomId, nickname)
            // Set only after applyMic returns, so a failed request leaves the flag unchanged.
            activity.micApplied = true
            activity.renderMicButton()
            Toast.makeText(activity, "已申请连麦，请等待老师同意", Toast.LENGTH_SHORT).show()
        } catch (e: LiveBizException) {
            // This catch must stay before the Exception catch, or it is never reached.
            FancySnackbar.error(activity.binding.root, e.message ?: "连麦申请失败")
        } catch (e: Exception) {
            FancySnackbar.error(activity.binding.root, "连麦申请失败: ${e.message}")
        }
    }
}
