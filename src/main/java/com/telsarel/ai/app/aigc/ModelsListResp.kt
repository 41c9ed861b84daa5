/*
 * Decodes a model catalogue, with AigcModel lists keyed by group name and a separate total count.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ModelsListResp(
    @Json(name = "groups") val groups: Map<String, List<AigcModel>> = emptyMap(),
    @Json(name = "total") val total: Int = 0,
)
