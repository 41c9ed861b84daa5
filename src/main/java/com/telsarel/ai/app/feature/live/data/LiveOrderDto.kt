/*
 * Moshi JSON model of a course order, where amounts are Doubles, timestamps stay unparsed strings,
 * and refundedAmount is null rather than zero when absent.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveOrderDto(
    val id: Long = 0,
    val orderNo: String? = null,
    val userId: Long = 0,
    val courseId: Long = 0,
    val amount: Double = 0.0,
    val status: String? = null,
    val refundedAmount: Double? = null,
    val createdAt: String? = null,
    val paidAt: String? = null,
    val refundedAt: String? = null,
)
