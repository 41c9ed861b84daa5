/*
 * Handles a Tencent TUI login result: success goes on to checkTencentRoom with the room data,
 * while failure shows the code and message and falls back to setupTrtc.
 */
package com.telsarel.ai.app.feature.live

import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.feature.live.data.LiveRoomDto
import com.tencent.qcloud.tuicore.interfaces.TUICallback

internal class LiveRoomOfficialCallback(
    private val activity: LiveRoomActivity,
    private val data: LiveRoomDto
) : TUICallback() {
    override fun onSuccess() {
        activity.checkTencentRoom(data)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // Unlike onSuccess, the error path switches to the UI thread before touching views.
        activity.runOnUiThread {
            FancySnackbar.error(activity.binding.root, "官方直播登录失败（$errorCode $errorMessage），使用原生播放")
            activity.setupTrtc(data)
        }
    }
}
