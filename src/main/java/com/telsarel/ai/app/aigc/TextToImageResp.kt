/*
 * Reads a text-to-image reply with one image URL and its cost, both defaulting to empty or zero.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TextToImageResp(
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "cost") val cost: Float = 0f,
)
