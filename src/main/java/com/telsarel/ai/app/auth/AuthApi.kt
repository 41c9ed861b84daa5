/*
 * Retrofit endpoint declarations for authentication: phone, SMS code, WeChat and test logins,
 * account binding, profile lookup, password change and token refresh. Each call is a suspend
 * function whose response is wrapped in ApiResult, and every login-style call yields the same
 * LoginResp type.
 */
package com.telsarel.ai.app.auth

import com.telsarel.ai.app.auth.data.BindPhoneReq
import com.telsarel.ai.app.auth.data.ChangePasswordReq
import com.telsarel.ai.app.auth.data.LoginResp
import com.telsarel.ai.app.auth.data.MeResp
import com.telsarel.ai.app.auth.data.PhoneLoginReq
import com.telsarel.ai.app.auth.data.PhoneRegisterOrLoginReq
import com.telsarel.ai.app.auth.data.PhoneResp
import com.telsarel.ai.app.auth.data.RefreshTokenReq
import com.telsarel.ai.app.auth.data.RefreshTokenResp
import com.telsarel.ai.app.auth.data.SendSmsCodeReq
import com.telsarel.ai.app.auth.data.SendSmsCodeResp
import com.telsarel.ai.app.auth.data.TestLoginReq
import com.telsarel.ai.app.auth.data.WechatLoginReq
import com.telsarel.ai.app.core.api.ApiResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
 */
interface AuthApi {
    @POST("auth/phone-login")
    suspend fun phoneLogin(@Body req: PhoneLoginReq): ApiResult<LoginResp>

    @POST("auth/phone-register-or-login")
    suspend fun phoneRegisterOrLogin(@Body req: PhoneRegisterOrLoginReq): ApiResult<LoginResp>

    @POST("auth/send-sms-code")
    suspend fun sendSmsCode(@Body req: SendSmsCodeReq): ApiResult<SendSmsCodeResp>

    @POST("auth/wechat-login")
    suspend fun wechatLogin(@Body req: WechatLoginReq): ApiResult<LoginResp>

    @POST("auth/bind-phone")
    suspend fun bindPhone(@Body req: BindPhoneReq): ApiResult<PhoneResp>

    /**
     * Reuses the WeChat login request body but returns no payload on success.
     */
    @POST("auth/bind-wechat")
    suspend fun bindWechat(@Body req: WechatLoginReq): ApiResult<Unit>

    @GET("auth/me")
    suspend fun me(): ApiResult<MeResp>

    @POST("auth/change-password")
    suspend fun changePassword(@Body req: ChangePasswordReq): ApiResult<Unit>

    @POST("auth/test-login")
    suspend fun testLogin(@Body req: TestLoginReq): ApiResult<LoginResp>

    /**
     * Returns RefreshTokenResp, a separate shape from the LoginResp of the login calls.
     */
    @POST("auth/refresh")
    suspend fun refresh(@Body req: RefreshTokenReq): ApiResult<RefreshTokenResp>
}
