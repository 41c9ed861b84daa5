/*
 * Declares suspend calls for listing public, private and merged music libraries, uploading and
 * deleting private tracks, STS signing and mix previews.
 */
package com.telsarel.ai.app.library.cloud

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.core.upload.StsSignReq
import com.telsarel.ai.app.core.upload.StsSignResp

interface CloudBgmSource {
    suspend fun listPublic(category: String?, page: Int, pageSize: Int): ApiResult<CloudBgmListResp>
    suspend fun getPublic(bgmId: Long): ApiResult<CloudBgmDetailDto>
    /**
     * Unlike listPublic, listPrivate takes no page or page size.
     */
    suspend fun listPrivate(category: String?): ApiResult<CloudBgmListResp>
    suspend fun getMergedLibrary(category: String?, origin: String?): ApiResult<CloudBgmListResp>
    suspend fun stsSign(req: StsSignReq): ApiResult<StsSignResp>
    suspend fun uploadPrivate(req: CloudBgmUploadPrivateReq): ApiResult<CloudBgmUserLibraryDto>
    /**
     * deletePrivate carries Unit, so callers check only the ApiResult outcome.
     */
    suspend fun deletePrivate(bgmId: Long): ApiResult<Unit>
    suspend fun previewMix(req: CloudBgmPreviewMixReq): ApiResult<CloudBgmPreviewMixResp>
}
