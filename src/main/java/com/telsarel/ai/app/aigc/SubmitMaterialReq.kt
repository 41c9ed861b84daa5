package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of a material submission; the material itself is named by the path id.
 */
@JsonClass(generateAdapter = false)
data class SubmitMaterialReq(
    @Json(name = "category") val category: String,
)
