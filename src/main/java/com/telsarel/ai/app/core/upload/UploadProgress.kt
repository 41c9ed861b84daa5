/*
 * Closed set of upload stages: STS requested, uploading by percent, completed with an OSS key, or
 * failed.
 */
package com.telsarel.ai.app.core.upload

/**
 * 上传进度状态
 */
sealed class UploadProgress {
    object StsRequested : UploadProgress()
    data class Uploading(val percent: Float) : UploadProgress()
    data class Completed(val ossKey: String) : UploadProgress()
    data class Failed(val reason: String) : UploadProgress()
}
