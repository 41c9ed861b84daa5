package com.telsarel.ai.app.aigc

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** Waits until a collector is present, so a result is not lost while the screen is stopped. */
internal suspend fun <T> MutableSharedFlow<T>.emitWhenCollected(event: T) {
    subscriptionCount.first { it > 0 }
    emit(event)
}
