/*
 * Implements MediaProbeWrapper by passing each duration query straight to the MediaProbe object.
 */
package com.telsarel.ai.app.render.core

/** MediaProbeWrapper 接口的默认实现（委托给真实的 [MediaProbe] 单例）。 */
class DefaultMediaProbeWrapper : MediaProbeWrapper {
    override suspend fun getDurationMs(path: String): Long = MediaProbe.getDurationMs(path)
}
