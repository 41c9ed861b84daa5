/*
 * Carries one string-keyed replacements map whose values may be any type or null.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SeedanceCloneReq(
    @Json(name = "replacements") val replacements: Map<String, Any?> = emptyMap(),
)
