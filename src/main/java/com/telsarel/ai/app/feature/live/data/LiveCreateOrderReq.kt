/*
 * JSON request body naming one course to order; courseId has no default, so it is required.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveCreateOrderReq(
    val courseId: Long
)
