/*
 * Suspends the calling coroutine for 1.5 seconds before slicing starts, without blocking its
 * thread.
 */
package com.telsarel.ai.app.library

suspend fun delayBeforeSlicing() {
    kotlinx.coroutines.delay(1500)
}
