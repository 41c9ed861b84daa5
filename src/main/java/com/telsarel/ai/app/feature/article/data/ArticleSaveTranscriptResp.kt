/*
 * Moshi body for the save-transcript reply; absent fields read as false and 0.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ArticleSaveTranscriptResp(
    @Json(name = "saved")  val saved:  Boolean = false,
    @Json(name = "length") val length: Int     = 0,
)
