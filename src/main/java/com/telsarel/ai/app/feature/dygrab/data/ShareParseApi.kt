/*
 * Posts share text to the relative path douyin/share-parse and returns the reply wrapped in
 * ApiResult.
 */
package com.telsarel.ai.app.feature.dygrab.data

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareParseApi {
    @POST("douyin/share-parse")
    suspend fun shareParse(@Body req: ShareParseReq): ApiResult<ShareParseResp>
}
