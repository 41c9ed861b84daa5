/*
 * JSON body holding only a nickname, serialized through a Moshi-generated adapter.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveReserveReq(
    val nickname: String
)
