package com.telsarel.ai.app.auth

// 绑定手机页面事件
// - Bound 是单例（无携带数据），用 object
// - CodeSent 可携带 testCode（可为 null），用 data class
sealed class BindPhoneEvent {
    /**
     * testCode defaults to null, so CodeSent() is valid without a code.
     */
    data class CodeSent(val testCode: String? = null) : BindPhoneEvent()
    object Bound : BindPhoneEvent()
    data class Error(val message: String) : BindPhoneEvent()
}
