package com.telsarel.ai.app.render.core

/**
 * FFmpeg `concat` demuxer 列表渲染。
 *
 * 每行格式 `file 'path'`；路径里的单引号用 FFmpeg 约定 `'\''` 转义。
 */
internal object FFmpegConcatList {

    /** 把一组路径渲染成 concat 列表文本。 */
    fun render(files: List<String>): String =
        files.joinToString("\n") { "file '${escape(it)}'" }

    /** 路径里的单引号转义：`'` → `'\''`。 */
    internal fun escape(path: String): String = path.replace("'", "'\\''")
}
