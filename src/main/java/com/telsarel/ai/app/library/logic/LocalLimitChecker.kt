/*
 * Checks whether a video duration in seconds fits a library's local maximum. The entity overload
 * only reads localMaxDurationSec and delegates to the plain comparison.
 */
package com.telsarel.ai.app.library.logic

import com.telsarel.ai.app.library.data.LibraryEntity

/**
 * 本地视频源时长上限检验纯函数.
 */
object LocalLimitChecker {

    /**
     * 判定 [durationSec] (秒) 是否在 [library] 的本地时长上限内.
     *
     * @param library 目标素材库 (读 localMaxDurationSec 字段)
     * @param durationSec 视频时长 (秒)
     * @return durationSec ≤ library.localMaxDurationSec 时为 true
     */
    fun isWithinLimit(library: LibraryEntity, durationSec: Long): Boolean {
        return isWithinLimit(durationSec, library.localMaxDurationSec)
    }

    /**
     * 便捷函数: 不构造 entity, 直接用 [maxDurationSec] 判定.
     */
    fun isWithinLimit(durationSec: Long, maxDurationSec: Int): Boolean {
        // The Int maximum widens to Long for the comparison. An equal value counts as within the
        // limit, so 60 s against a 60 s cap passes.
        return durationSec <= maxDurationSec
    }
}
