/*
 * Suspending abstraction that resolves a media path to its duration in milliseconds.
 */
package com.telsarel.ai.app.render.core

interface MediaProbeWrapper {
    suspend fun getDurationMs(path: String): Long
}
