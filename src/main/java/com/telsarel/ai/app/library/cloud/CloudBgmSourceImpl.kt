/*
 * Implements CloudBgmSource by passing every call straight to CloudBgmApi, with the same arguments
 * and the same ApiResult. It adds no caching, retries or mapping.
 */
package com.telsarel.ai.app.library.cloud

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.core.upload.StsSignReq
import com.telsarel.ai.app.core.upload.StsSignResp

/**
 * Holds no state besides api, so any error reporting comes from what api returns.
 */
class CloudBgmSourceImpl(private val api: CloudBgmApi) : CloudBgmSource {
    /**
     * page and pageSize are forwarded as given, and nothing here rejects zero or negative values.
     */
    override suspend fun listPublic(category: String?, page: Int, pageSize: Int): ApiResult<CloudBgmListResp> =
        api.listPublic(category, page, pageSize)

    override suspend fun getPublic(bgmId: Long): ApiResult<CloudBgmDetailDto> = api.getPublic(bgmId)

    override suspend fun listPrivate(category: String?): ApiResult<CloudBgmListResp> = api.listPrivate(category)

    /**
     * A null category or origin is forwarded as null, not replaced with a default.
     */
    override suspend fun getMergedLibrary(category: String?, origin: String?): ApiResult<CloudBgmListResp> =
        api.getMergedLibrary(category, origin)

    override suspend fun stsSign(req: StsSignReq): ApiResult<StsSignResp> = api.stsSign(req)

    override suspend fun uploadPrivate(req: CloudBgmUploadPrivateReq): ApiResult<CloudBgmUserLibraryDto> =
        api.uploadPrivate(req)

    override suspend fun deletePrivate(bgmId: Long): ApiResult<Unit> = api.deletePrivate(bgmId)

    override suspend fun previewMix(req: CloudBgmPreviewMixReq): ApiResult<CloudBgmPreviewMixResp> = api.previewMix(req)
}
