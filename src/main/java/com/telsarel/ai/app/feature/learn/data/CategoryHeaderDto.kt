package com.telsarel.ai.app.feature.learn.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 分类头部信息。
 */
@JsonClass(generateAdapter = false)
data class CategoryHeaderDto(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "description") val description: String? = null,
)
