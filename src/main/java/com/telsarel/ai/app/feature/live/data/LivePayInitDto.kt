/*
 * Carries the fields returned when a live payment order starts, as decoded from JSON by Moshi.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

/**
 * Any field absent from the JSON keeps its default of zero or null.
 */
@JsonClass(generateAdapter = true)
data class LivePayInitDto(
    val orderId: Long = 0,
    val orderNo: String? = null,
    val payStatus: String? = null,
    val paymentOrderNo: String? = null,
    val codeUrl: String? = null,
    val amount: String? = null,
    val expiredAt: String? = null
)
