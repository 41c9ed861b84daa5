package com.telsarel.ai.app.feature.dygrab

import com.telsarel.ai.app.feature.dygrab.data.ShareParseApi
import com.telsarel.ai.app.feature.dygrab.data.ShareParseReq

/**
 * 调用后端解析分享文本.
 */
internal suspend fun DygrabFragment.requestShareParse(
    api: ShareParseApi,
    shareText: String,
) = api.shareParse(ShareParseReq(shareText))
