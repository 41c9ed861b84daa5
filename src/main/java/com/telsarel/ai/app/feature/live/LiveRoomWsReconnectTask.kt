package com.telsarel.ai.app.feature.live

internal class LiveRoomWsReconnectTask(
    private val activity: LiveRoomActivity
) {
    suspend fun run() {
        // A failed token refresh is ignored; the reconnect is attempted anyway.
        runCatching { activity.repository.ensureFreshLiveToken() }
        // Skipped once the activity is finishing, since the token refresh may outlast it.
        if (!activity.isFinishing) {
            activity.connectWs()
            activity.refreshRoomState()
        }
    }
}
