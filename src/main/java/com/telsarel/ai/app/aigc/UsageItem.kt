/*
 * Moshi model of one usage record, with each property read from a snake_case JSON key and
 * defaulted to 0, an empty string or null.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UsageItem(
    @Json(name = "id")             val id: Int = 0,
    @Json(name = "provider_name")  val providerName: String = "",
    @Json(name = "model_name")     val modelName: String = "",
    @Json(name = "model_type")     val modelType: String = "",
    @Json(name = "input_tokens")   val inputTokens: Int = 0,
    @Json(name = "output_tokens")  val outputTokens: Int = 0,
    @Json(name = "quantity")       val quantity: Int = 0,
    @Json(name = "cost")           val cost: Float = 0f,
    @Json(name = "created_at")     val createdAt: String = "",
    @Json(name = "response_data")  val responseData: Map<String, Any?>? = null,
)
