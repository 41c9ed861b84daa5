/*
 * Retrofit endpoint that posts a paged, optionally type-filtered list request for cloud materials.
 */
package com.telsarel.ai.app.material

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 云端素材库 Retrofit 接口
 */
interface CloudMaterialApi {
    @POST("video-mix-case/list")
    suspend fun listMaterials(@Body req: CloudMaterialListReq): ApiResult<CloudMaterialListResp>
}
