/*
 * Declares the Retrofit interface for the cloud music library, where every call suspends and
 * returns its payload wrapped in ApiResult. The calls read the merged list, page through the
 * public catalogue, list the caller's private tracks and fetch one public track's detail. They
 * also request an STS signature, register or delete a private upload, and request a server-side
 * preview mix.
 */
package com.telsarel.ai.app.library.cloud

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.core.upload.StsSignReq
import com.telsarel.ai.app.core.upload.StsSignResp
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 多商户音频库 API：公共库 / 用户私有 / 商户合并清单 / 云端混音预览。
 */
interface CloudBgmApi {

    /**
     * When origin is left out it is sent as "all". Passing null for origin or category drops that
     * query parameter from the request.
     */
    @GET("bgm/library")
    suspend fun getMergedLibrary(
        @Query("category") category: String? = null,
        @Query("origin")   origin: String? = "all",
    ): ApiResult<CloudBgmListResp>

    /**
     * Page and page_size are sent on every call because they are non-null, with defaults of 0 and
     * 20.
     */
    @GET("bgm/public")
    suspend fun listPublic(
        @Query("category")  category: String? = null,
        @Query("page")      page: Int = 0,
        @Query("page_size") pageSize: Int = 20,
    ): ApiResult<CloudBgmListResp>

    /**
     * This call has no paging parameters.
     */
    @GET("bgm/private")
    suspend fun listPrivate(
        @Query("category") category: String? = null,
    ): ApiResult<CloudBgmListResp>

    @GET("bgm/public/{bgm_id}")
    suspend fun getPublic(@Path("bgm_id") bgmId: Long): ApiResult<CloudBgmDetailDto>

    @POST("bgm/sts-sign")
    suspend fun stsSign(@Body req: StsSignReq): ApiResult<StsSignResp>

    @POST("bgm/private/upload")
    suspend fun uploadPrivate(@Body req: CloudBgmUploadPrivateReq): ApiResult<CloudBgmUserLibraryDto>

    /**
     * A success carries no body and maps to Unit.
     */
    @DELETE("bgm/private/{bgm_id}")
    suspend fun deletePrivate(@Path("bgm_id") bgmId: Long): ApiResult<Unit>

    @POST("bgm/preview-mix")
    suspend fun previewMix(@Body req: CloudBgmPreviewMixReq): ApiResult<CloudBgmPreviewMixResp>
}
