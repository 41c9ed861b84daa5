/*
 * Holds paging counters that Moshi reads from snake_case JSON keys; any key absent from the
 * payload leaves its field at 0.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DigitalHumanPageInfoDto(
    @Json(name = "total_count") val totalCount: Int = 0,
    @Json(name = "total") val total: Int = 0,
    @Json(name = "pages") val pages: Int = 0,
)
