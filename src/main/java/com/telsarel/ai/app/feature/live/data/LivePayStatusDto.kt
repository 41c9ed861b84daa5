/*
 * Carries an order's payment status, as decoded from JSON by Moshi.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePayStatusDto(
    val orderId: Long = 0,
    val payStatus: String? = null,
    val paymentOrderNo: String? = null
)
