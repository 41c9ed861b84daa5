package com.telsarel.ai.app.feature.update.data

import com.squareup.moshi.JsonClass

/** 服务端最新版本：versionCode、APK 下载地址、升级日志 */
@JsonClass(generateAdapter = true)
data class LatestVersionResp(
    val android_version_code: Int = 0,
    val android_apk_url: String = "",
    val android_release_notes: String = "",
)
