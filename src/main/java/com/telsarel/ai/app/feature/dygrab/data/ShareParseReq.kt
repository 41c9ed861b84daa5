/*
 * Request body for the Moshi adapter; the property name itself is the JSON key share_text.
 */
package com.telsarel.ai.app.feature.dygrab.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareParseReq(
    val share_text: String,
)
