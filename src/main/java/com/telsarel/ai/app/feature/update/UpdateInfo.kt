package com.telsarel.ai.app.feature.update

/** 版本检测结果，hasUpdate=true 时 apkUrl 非空 */
data class UpdateInfo(
    val hasUpdate: Boolean,
    val latestVersionCode: Int = 0,
    val apkUrl: String? = null,
    val releaseNotes: String = "",
    val currentVersionCode: Int,
    val currentVersionName: String,
)
