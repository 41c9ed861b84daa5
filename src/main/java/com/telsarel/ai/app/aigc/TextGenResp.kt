/*
 * Reads the older text call's reply: the generated text plus a token count that defaults to zero.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Deprecated("迁到 TextToTextResp (文档 3.4 data.content)", ReplaceWith("TextToTextResp"))
data class TextGenResp(
    @Json(name = "text") val text: String,
    @Json(name = "tokens_used") val tokensUsed: Int = 0,
)
