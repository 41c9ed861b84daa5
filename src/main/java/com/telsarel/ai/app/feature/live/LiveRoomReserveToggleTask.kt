/*
 * Flips the room reservation: it cancels when activity.reserved is true, otherwise it reserves
 * under the nickname, then stores the returned state and count and redraws the button.
 */
package com.telsarel.ai.app.feature.live

import android.widget.Toast
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.feature.live.data.LiveReservationDto

internal class LiveRoomReserveToggleTask(
    private val activity: LiveRoomActivity,
    private val nickname: String
) {
    suspend fun run() {
        try {
            val dto: LiveReservationDto = if (activity.reserved) activity.repository.cancelReserve(activity.roomId)
            else activity.repository.reserve(activity.roomId, nickname)
            // Taken from the dto, not by negating the flag, so the toast below follows the
            // returned state.
            activity.reserved = dto.reserved
            activity.reservationCount = dto.count
            activity.renderReserveButton()
            Toast.makeText(activity, if (activity.reserved) "预约成功" else "已取消预约", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            FancySnackbar.error(activity.binding.root, "预约操作失败: ${e.message}")
        }
    }
}
