/*
 * Implements FFmpegEngineWrapper by forwarding commands to the FFmpegEngine object, while
 * cancellation goes straight to FFmpegKit instead.
 */
package com.telsarel.ai.app.render.core

import com.arthenica.ffmpegkit.FFmpegKit

/**
 * FFmpegEngineWrapper 接口的默认实现（委托给真实的 [FFmpegEngine] 单例）。
 */
class DefaultFFmpegEngineWrapper : FFmpegEngineWrapper {
    override suspend fun executeOrThrow(command: String): String =
        FFmpegEngine.executeOrThrow(command)

    // 取消正在运行的 ffmpeg
    override fun cancel() = FFmpegKit.cancel()
}
