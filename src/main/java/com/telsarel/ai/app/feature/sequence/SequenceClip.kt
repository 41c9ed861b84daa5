/*
 * Holds one clip of an edit sequence as an immutable value, with image and video type tags and a
 * three-second image duration constant.
 */
package com.telsarel.ai.app.feature.sequence

/** 剪辑序列 · 单条素材片段模型 */
data class SequenceClip(
    val id: String,
    val type: String,
    val localPath: String,
    val displayName: String,
    val durationMs: Long
) {
    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
        const val IMAGE_DURATION_MS = 3_000L
    }
}
