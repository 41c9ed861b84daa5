/*
 * Holds one material record decoded from JSON by Moshi, with each property bound to a snake_case
 * key by @Json and given a default value.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to false, no adapter is code-generated, so Moshi needs a reflective
 * one; rejectReason and coverImageUrl are the only nullable fields, and extra holds untyped JSON
 * values as Any.
 */
@JsonClass(generateAdapter = false)
data class MaterialItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "source") val source: String = "self",
    @Json(name = "model_type") val modelType: String = "",
    @Json(name = "model_id") val modelId: Int = 0,
    @Json(name = "model_key") val modelKey: String = "",
    @Json(name = "status") val status: String = "succeeded",
    @Json(name = "prompt") val prompt: String = "",
    @Json(name = "result_urls") val resultUrls: List<String> = emptyList(),
    @Json(name = "extra") val extra: Map<String, Any> = emptyMap(),
    @Json(name = "cost") val cost: Float = 0f,
    @Json(name = "created_at") val createdAt: String = "",
    @Json(name = "oss_transfer_status") val ossTransferStatus: String = "done",
    @Json(name = "submit_status") val submitStatus: String = "none",
    @Json(name = "reject_reason") val rejectReason: String? = null,
    @Json(name = "category") val category: String = "",
    @Json(name = "featured") val featured: Int = 0,
    @Json(name = "cover_image_url") val coverImageUrl: String? = null,
)
