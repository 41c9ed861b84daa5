package com.telsarel.ai.app.feature.dygrab

/** 逐张下载图集, 返回成功数 */
internal fun DygrabFragment.countSavedImages(urls: List<String>, parsed: DouyinParser.DouyinParseResult): Int =
    urls.withIndex().count { (idx, url) ->
        downloadCoverBytesToMediaStore(url, parsed.title, parsed.videoId, idx + 1) != null
    }
