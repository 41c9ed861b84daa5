/*
 * Wraps the auth API calls for SMS codes, the login variants, phone and WeChat binding, password
 * change and the current-user query, and copies their results into TokenStore. Responses are
 * unwrapped with dataOrThrow, which throws on failure, so TokenStore is only written after a call
 * succeeds. All four login methods pass their response to saveLoginToTokenStore, which writes the
 * tokens and account fields. me() refreshes the same account fields but leaves the tokens
 * unchanged.
 */
package com.telsarel.ai.app.auth

import com.telsarel.ai.app.auth.data.BindPhoneReq
import com.telsarel.ai.app.auth.data.ChangePasswordReq
import com.telsarel.ai.app.auth.data.LoginResp
import com.telsarel.ai.app.auth.data.MeResp
import com.telsarel.ai.app.auth.data.PhoneLoginReq
import com.telsarel.ai.app.auth.data.PhoneRegisterOrLoginReq
import com.telsarel.ai.app.auth.data.SendSmsCodeReq
import com.telsarel.ai.app.auth.data.SendSmsCodeResp
import com.telsarel.ai.app.auth.data.TestLoginReq
import com.telsarel.ai.app.auth.data.WechatLoginReq
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.core.auth.TokenStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(
    private val api: AuthApi,
    private val tokenStore: TokenStore,
) {
    /**
     * Asks for a code with purpose "login"; sendBindSmsCode asks for one with purpose "bind".
     */
    suspend fun sendSmsCode(phone: String): SendSmsCodeResp =
        api.sendSmsCode(SendSmsCodeReq(phone, "login")).dataOrThrow()

    suspend fun sendBindSmsCode(phone: String): SendSmsCodeResp =
        api.sendSmsCode(SendSmsCodeReq(phone, "bind")).dataOrThrow()

    suspend fun bindPhone(phone: String, code: String): String {
        val resp = api.bindPhone(BindPhoneReq(phone, code)).dataOrThrow()
        // Stores the phone the server returns, or the entered phone if the server returns none.
        // The method then returns what the store holds.
        tokenStore.phone = resp.phone ?: phone
        return tokenStore.phone ?: phone
    }

    suspend fun phoneRegisterOrLogin(phone: String, code: String): LoginResp {
        val body = api.phoneRegisterOrLogin(PhoneRegisterOrLoginReq(phone, code)).dataOrThrow()
        saveLoginToTokenStore(body)
        return body
    }

    suspend fun phonePasswordLogin(phone: String, password: String): LoginResp {
        val body = api.phoneLogin(PhoneLoginReq(phone, password)).dataOrThrow()
        saveLoginToTokenStore(body)
        return body
    }

    /** Logs in through the test endpoint with a fixed code. */
    suspend fun testLogin(phone: String): LoginResp {
        val body = api.testLogin(TestLoginReq(phone, "123456")).dataOrThrow()
        saveLoginToTokenStore(body)
        return body
    }

    suspend fun wechatLogin(code: String): LoginResp {
        val body = api.wechatLogin(WechatLoginReq(code)).dataOrThrow()
        saveLoginToTokenStore(body)
        return body
    }

    /** 绑定微信至当前账号 */
    suspend fun bindWechat(code: String) {
        val resp = api.bindWechat(WechatLoginReq(code))
        // Only code 0 counts as success. Any other code throws ApiBizError with the server message
        // or a local fallback text.
        if (resp.code != 0) throw ApiBizError(resp.code, resp.msg ?: "微信绑定失败", null, 200)
    }

    suspend fun changePassword(oldPassword: String, newPassword: String) {
        val resp = api.changePassword(ChangePasswordReq(oldPassword, newPassword))
        if (resp.code != 0) throw ApiBizError(resp.code, resp.msg ?: "修改密码失败", null, 200)
        // Runs only after the server accepts the change, so a failed request leaves the flag set.
        tokenStore.clearMustChangePassword()
    }

    suspend fun me(): MeResp {
        val body = api.me().dataOrThrow()
        // A missing merchant is stored as id 0 and an empty merchant number.
        tokenStore.merchantId = body.merchant?.id ?: 0L
        tokenStore.merchantNo = body.merchant?.merchantNo ?: ""
        tokenStore.username = body.account.username
        tokenStore.nickname = body.account.nickname
        tokenStore.phone = body.account.phone
        // Only the value 1 sets the flag; any other value clears it.
        tokenStore.mustChangePassword = body.account.mustChangePassword == 1
        return body
    }

    fun logout() {
        // Only clears local state; no server call is made.
        tokenStore.logout()
    }

    private fun saveLoginToTokenStore(body: LoginResp) {
        // Null tokens are stored as empty strings.
        tokenStore.accessToken = body.accessToken ?: ""
        tokenStore.refreshToken = body.refreshToken ?: ""
        // expiresIn is scaled by 1000 and added to the current epoch milliseconds. For example,
        // 7200 gives now + 7,200,000 ms.
        tokenStore.accessTokenExpiresAt =
            System.currentTimeMillis() + body.expiresIn * 1000L
        tokenStore.merchantId = body.merchant?.id ?: 0L
        tokenStore.merchantNo = body.merchant?.merchantNo ?: ""
        tokenStore.username = body.account.username
        tokenStore.nickname = body.account.nickname
        tokenStore.phone = body.account.phone
        tokenStore.mustChangePassword = body.account.mustChangePassword == 1
    }
}
