/*
 * The two outcomes a consumer of profile actions handles: logout finished, or an error with its
 * message.
 */
package com.telsarel.ai.app.feature.mine

sealed class ProfileEvent {
    /** 退出登录成功 */
    object LogoutSuccess : ProfileEvent()
    /** 错误提示 */
    data class Error(val message: String) : ProfileEvent()
}
