/*
 * Holds the JSON body of an image-to-image request; only modelId and prompt have no default
 * values.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, no codegen adapter is produced, so Moshi must handle this class
 * through reflection.
 */
@JsonClass(generateAdapter = false)
data class ImageToImageReq(
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "source_urls") val sourceUrls: List<String> = emptyList(),
    @Json(name = "size") val size: String = "2K",
    @Json(name = "output_count") val outputCount: Int = 1,
    @Json(name = "web_search") val webSearch: Boolean = false,
)
