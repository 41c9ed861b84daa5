package com.telsarel.ai.app.feature.live

internal class LiveRoomSendChatTask(
    private val activity: LiveRoomActivity
) {
    suspend fun run() {
        // A failed token refresh is ignored; the connection is attempted anyway.
        runCatching { activity.repository.ensureFreshLiveToken() }
        // Unlike the reconnect task, this connects even while the activity is finishing.
        activity.connectWs()
    }
}
