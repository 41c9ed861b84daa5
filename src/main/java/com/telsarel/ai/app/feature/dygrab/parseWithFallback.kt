package com.telsarel.ai.app.feature.dygrab

/* 降级: 本地解析分享文本 */
internal suspend fun DygrabFragment.parseWithFallback(shareText: String) =
    DouyinParser.parseShareText(shareText)
