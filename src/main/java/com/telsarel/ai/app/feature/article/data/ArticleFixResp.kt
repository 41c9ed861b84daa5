/*
 * Holds the corrected transcript returned by the fix request, with the original text optional.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ArticleFixResp(
    @Json(name = "corrected") val corrected: String,
    @Json(name = "original") val original: String? = null,
)
