/*
 * Compares the installed app's version code with the latest one the server reports and returns an
 * UpdateInfo saying whether an upgrade is offered. The local code and name are read before the try
 * block, so every result carries them, including failures. A non-zero server code, missing data or
 * any thrown exception yields hasUpdate=false instead of propagating.
 */
package com.telsarel.ai.app.feature.update

import android.content.Context
import android.os.Build
import com.telsarel.ai.app.core.log.Logger
import com.telsarel.ai.app.feature.update.data.VersionApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App 版本检测器
 *
 * - 获取服务端最新版本并比较 versionCode
 * - 服务端有新版 + 用户当前非最新 → 弹窗提示升级
 */
@Singleton
class UpdateChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val versionApi: VersionApi
) {
    /**
     * 检测升级状态
     * @return UpdateInfo - hasUpdate=true 时由 UI 层注入参数弹窗
     */
    suspend fun check(): UpdateInfo {
        // 当前安装的版本
        val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // On API 28 and later the long code is truncated to Int for the comparison. Older releases
        // only expose the deprecated int field.
        val myCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pkgInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            pkgInfo.versionCode
        }
        val myName = pkgInfo.versionName ?: ""
        return try {
            val resp = versionApi.getLatestVersion()
            val latest = resp.data
            // A non-zero code or null data counts as no update, but the current version fields are
            // still filled.
            if (resp.code != 0 || latest == null) {
                Logger.w(TAG, "版本检测接口返回异常: code=${resp.code}, msg=${resp.msg}")
                UpdateInfo(hasUpdate = false, currentVersionCode = myCode, currentVersionName = myName)
            } else {
                // latest > current && 服务端返回了 apkUrl
                val serverCode = latest.android_version_code
                // An update needs both a strictly higher code and a non-blank URL. For example,
                // server 12 against installed 11 with an empty URL gives false.
                val hasUpdate = serverCode > myCode && latest.android_apk_url.isNotBlank()
                Logger.i(TAG, "版本检测: current=$myCode latest=$serverCode hasUpdate=$hasUpdate")
                UpdateInfo(
                    hasUpdate = hasUpdate,
                    latestVersionCode = serverCode,
                    apkUrl = latest.android_apk_url,
                    releaseNotes = latest.android_release_notes,
                    currentVersionCode = myCode,
                    currentVersionName = myName
                )
            }
        } catch (e: Throwable) {
            Logger.w(TAG, "版本检测失败: ${e.message}")
            UpdateInfo(hasUpdate = false, currentVersionCode = myCode, currentVersionName = myName)
        }
    }

    companion object {
        private const val TAG = "UpdateChecker"
    }
}
