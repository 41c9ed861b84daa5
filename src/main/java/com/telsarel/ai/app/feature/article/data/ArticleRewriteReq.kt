/*
 * Wraps a single string under the JSON key instruction, which is empty when not given.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ArticleRewriteReq(
    @Json(name = "instruction") val instruction: String = "",
)
