/*
 * Lets callers run and cancel commands through a replaceable engine.
 */
package com.telsarel.ai.app.render.core

/** [FFmpegEngine] 的最小可替换协议。 */
interface FFmpegEngineWrapper {
    suspend fun executeOrThrow(command: String): String
    fun cancel()
}
