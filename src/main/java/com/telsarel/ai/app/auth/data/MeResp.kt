/*
 * Account details response, shaped like LoginResp minus its token fields.
 */
package com.telsarel.ai.app.auth.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Account is required; merchant may be null and subscriptions default to empty.
 */
@JsonClass(generateAdapter = false)
data class MeResp(
    @Json(name = "account") val account: AccountDto,
    @Json(name = "merchant") val merchant: MerchantDto? = null,
    @Json(name = "subscriptions") val subscriptions: List<SubscriptionDto> = emptyList()
)
