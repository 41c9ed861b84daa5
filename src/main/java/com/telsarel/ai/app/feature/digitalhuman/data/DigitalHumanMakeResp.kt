/*
 * Reply to a make request; a missing file_id or name decodes as an empty string, so neither is
 * ever null.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalHumanMakeResp(
    @Json(name = "file_id") val fileId: String = "",
    @Json(name = "name") val name: String = ""
)
