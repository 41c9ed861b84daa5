package com.telsarel.ai.app.feature.dygrab

/** 构造视频下载进度回调 */
internal fun DygrabFragment.progressCallback(parsed: DouyinParser.DouyinParseResult): (Long, Long) -> Unit =
    { cur, total -> updateDownloadProgressUI(cur, total, parsed.title) }
