package com.telsarel.ai.app.render.core

/**
 * FFmpegEngineWrapper 接口的默认实现（委托给真实的 [FFmpegEngine] 单例）。
 */
class DefaultFFmpegEngineWrapper : FFmpegEngineWrapper {
    /**
     * Results and exceptions pass straight through from FFmpegEngine; nothing is caught here.
     */
    override suspend fun executeOrThrow(command: String): String =
        FFmpegEngine.executeOrThrow(command)

    // 取消为空操作
    override fun cancel() {}
}
