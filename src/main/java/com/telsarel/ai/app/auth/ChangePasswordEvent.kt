/*
 * Outcomes of a password change: a data-free success, or an error carrying display text.
 */
package com.telsarel.ai.app.auth

// 修改密码事件
// Success 是单例（无需携带数据），Error 携带错误提示文案
sealed class ChangePasswordEvent {
    data object Success : ChangePasswordEvent()
    data class Error(val message: String) : ChangePasswordEvent()
}
