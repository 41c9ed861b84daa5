/*
 * Closed set of login outcomes, so an exhaustive when over LoginEvent must handle all four cases.
 */
package com.telsarel.ai.app.auth

import com.telsarel.ai.app.auth.data.LoginResp

sealed class LoginEvent {
    data class Success(val resp: LoginResp) : LoginEvent()
    /** 自动建号并登录成功 */
    data class AutoRegisteredSuccess(val resp: LoginResp) : LoginEvent()
    /**
     * testCode is optional and is null unless a value is passed.
     */
    data class CodeSent(val testCode: String? = null) : LoginEvent()
    data class Error(val message: String) : LoginEvent()
}
