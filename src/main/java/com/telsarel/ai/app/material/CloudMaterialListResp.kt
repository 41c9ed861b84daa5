package com.telsarel.ai.app.material

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 响应体 data 部分 */
@JsonClass(generateAdapter = false)
data class CloudMaterialListResp(
    @Json(name = "items")     val items: List<CloudMaterialDto> = emptyList(),
    @Json(name = "total")     val total: Int = 0,
    @Json(name = "page")      val page: Int = 1,
    @Json(name = "page_size") val pageSize: Int = 20,
)
