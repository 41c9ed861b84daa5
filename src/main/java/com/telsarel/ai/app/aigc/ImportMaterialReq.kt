/*
 * Holds the JSON body for importing a material by URL, with model_type defaulting to upload and an
 * empty prompt.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImportMaterialReq(
    @Json(name = "url") val url: String,
    @Json(name = "model_type") val modelType: String = "upload",
    @Json(name = "prompt") val prompt: String = "",
)
