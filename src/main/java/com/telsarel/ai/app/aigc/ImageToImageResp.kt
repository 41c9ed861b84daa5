/*
 * Holds the image-to-image response: the result image URLs and a cost, which default to empty and
 * zero.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ImageToImageResp(
    @Json(name = "image_urls") val imageUrls: List<String> = emptyList(),
    @Json(name = "cost") val cost: Float = 0f,
)
