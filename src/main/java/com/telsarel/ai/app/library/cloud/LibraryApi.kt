/*
 * Declares Retrofit suspend endpoints under video-mix/libraries for syncing, listing and deleting
 * cloud media libraries, with each response wrapped in ApiResult.
 */
package com.telsarel.ai.app.library.cloud

import com.telsarel.ai.app.core.api.ApiResult

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** 云端媒体库 API */
interface LibraryApi {

    /**
     * Sends req as the JSON body and answers with the same LibraryListResp type that list()
     * returns.
     */
    @POST("video-mix/libraries/sync")
    suspend fun sync(@Body req: LibrarySyncReq): ApiResult<LibraryListResp>

    @GET("video-mix/libraries")
    suspend fun list(): ApiResult<LibraryListResp>

    /**
     * syncId is placed into the URL path, and the reply carries no payload.
     */
    @DELETE("video-mix/libraries/{sync_id}")
    suspend fun delete(@Path("sync_id") syncId: String): ApiResult<Unit>
}
