/*
 * Hands the possibly null source text to reparseVideoUrl and returns its link, or null.
 */
package com.telsarel.ai.app.feature.dygrab

/** URL 失效时重新解析视频直链 */
internal suspend fun DygrabFragment.reparseVideoUrlFromFragment(sourceText: String?): String? {
    return reparseVideoUrl(sourceText)
}
