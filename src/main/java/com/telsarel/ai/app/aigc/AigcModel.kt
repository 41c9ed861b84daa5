package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// ────── 模型 ──────

@JsonClass(generateAdapter = false)
data class AigcModel(
    @Json(name = "id") val id: Int,
    @Json(name = "provider_id") val providerId: Int = 0,
    @Json(name = "provider_name") val providerName: String = "",
    @Json(name = "provider_code") val providerCode: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "model_key") val modelKey: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "description") val description: String? = null,
    @Json(name = "param_schema") val paramSchema: Map<String, Any>? = null,
    /** 视频计费 */
    @Json(name = "video_pricing") val videoPricing: Map<String, Any>? = null,
    /** 图片计费 */
    @Json(name = "image_pricing") val imagePricing: Map<String, Any>? = null,
    /** 文本计费 */
    @Json(name = "text_pricing") val textPricing: Map<String, Any>? = null,
    @Json(name = "is_pricing_ready") val isPricingReady: Boolean = false,
    @Json(name = "unit_price") val unitPrice: Int = 0,
    @Json(name = "price_yuan") val priceYuan: Float = 0f,
    @Json(name = "price_unit") val priceUnit: String = "",
)
