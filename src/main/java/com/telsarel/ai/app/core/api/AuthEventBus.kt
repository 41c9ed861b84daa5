/*
 * Broadcasts logout to collectors of loggedOut through a hot flow with no replay.
 */
package com.telsarel.ai.app.core.api

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 登录态事件：[com.telsarel.ai.app.core.auth.TokenStore.logout] 清空令牌后发出一次。
 */
@Singleton
class AuthEventBus @Inject constructor() {
    /**
     * One buffer slot lets tryEmit succeed while a collector is busy; with no collectors the event
     * is dropped.
     */
    private val _loggedOut = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val loggedOut: SharedFlow<Unit> = _loggedOut

    fun notifyLoggedOut() {
        _loggedOut.tryEmit(Unit)
    }
}
