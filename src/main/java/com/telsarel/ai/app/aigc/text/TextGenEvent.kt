/*
 * Sealed set of text generation outcomes, so a when expression can handle every case exhaustively.
 */
package com.telsarel.ai.app.aigc.text

// 文本生成相关事件
sealed class TextGenEvent {
    data class Success(val text: String) : TextGenEvent()
    data class Error(val message: String) : TextGenEvent()
    data class InsufficientCredits(val message: String) : TextGenEvent()    // 积分不足
}
