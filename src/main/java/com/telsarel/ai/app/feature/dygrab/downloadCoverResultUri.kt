/*
 * Passes the parsed cover URL, title and video id to downloadCoverBytesToMediaStore and returns
 * its Uri, or null.
 */
package com.telsarel.ai.app.feature.dygrab

/** 下载封面，返回保存后的 Uri，失败返回 null */
internal fun DygrabFragment.downloadCoverResultUri(parsed: DouyinParser.DouyinParseResult): android.net.Uri? {
    return downloadCoverBytesToMediaStore(parsed.coverUrl, parsed.title, parsed.videoId)
}
