package com.telsarel.ai.app.render.core

/**
 * FFmpeg 命令执行失败或被取消时抛出；失败时 message 含 `ffmpeg 退出码 X: ...` 摘要。
 */
class FFmpegExecException(message: String) : RuntimeException(message)
