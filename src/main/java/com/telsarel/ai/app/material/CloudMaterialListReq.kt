package com.telsarel.ai.app.material

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 请求体 */
@JsonClass(generateAdapter = false)
data class CloudMaterialListReq(
    @Json(name = "page")      val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 20,
    @Json(name = "type")      val type: String? = null,
    @Json(name = "keyword")   val keyword: String? = null,
)
