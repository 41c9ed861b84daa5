/*
 * Drives a phone login screen: it checks input, calls AuthRepository to send an SMS code or to
 * sign in by code, password, test login or WeChat code, and reports back to the UI. Progress is
 * exposed as three state flows (countdown seconds, sending, logging), while outcomes go out once
 * each through the event flow as CodeSent, Success, AutoRegisteredSuccess or Error. Each sign-in
 * method returns early while the shared logging flag is true. Failures become user-facing text,
 * business errors through humanizeError and all others through humanizeGenericError, while
 * coroutine cancellation is rethrown untouched.
 */
package com.telsarel.ai.app.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.core.api.ApiBizError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The view model holds no UI references and talks to the screen only through the flows below.
 */
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    /** 倒计时秒数, 0 = 可发送 */
    private val _countdown = MutableStateFlow(0)
    /**
     * Set to the start value by startCountdown and lowered by one each second; sendCode does
     * nothing while it is above zero.
     */
    val countdown: StateFlow<Int> = _countdown.asStateFlow()

    /** 是否正在发送验证码 */
    private val _sending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = _sending.asStateFlow()

    /** 是否正在登录 */
    private val _logging = MutableStateFlow(false)
    val logging: StateFlow<Boolean> = _logging.asStateFlow()

    /**
     * Events have no replay, so an event emitted while nothing collects is dropped; the extra
     * buffer of 4 lets emit return without suspending while collectors lag by up to four events.
     */
    private val _event = MutableSharedFlow<LoginEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<LoginEvent> = _event.asSharedFlow()

    /**
     * Kept so that a new countdown or onCleared can cancel the running one.
     */
    private var countdownJob: Job? = null

    /** 发送验证码 */
    fun sendCode(phone: String) {
        // Invalid input is reported as an event rather than a return value, and a coroutine is
        // launched because emit suspends.
        if (!isValidPhone(phone)) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("手机号格式不正确")) }
            return
        }
        // Repeat taps are ignored with no event while a request is in flight or the resend wait
        // has not reached zero.
        if (_countdown.value > 0 || _sending.value) return

        viewModelScope.launch {
            _sending.value = true
            try {
                val resp = authRepository.sendSmsCode(phone)
                Log.i(TAG, "sendCode resp: testMode=${resp.testMode} testCode=${resp.testCode} expiresIn=${resp.expiresIn}")
                // The code reaches the UI only when the server reports test mode and the code is
                // non-blank; otherwise CodeSent carries null.
                _event.emit(LoginEvent.CodeSent(resp.testCode.takeIf { resp.testMode && !it.isNullOrBlank() }))
                // The countdown starts only after a successful response, so a failed request
                // leaves resending allowed at once.
                startCountdown(60)
            } catch (e: ApiBizError) {
                _event.emit(LoginEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                // Without this, the Throwable branch below would catch the cancellation of
                // viewModelScope and report it as an ordinary error.
                throw e    // 不要吞协程取消
            } catch (t: Throwable) {
                Log.e(TAG, "sendCode unexpected", t)
                // humanizeGenericError tests the specific IOException subclasses before
                // IOException itself, so a SocketTimeoutException yields the timeout text, not the
                // generic network text.
                _event.emit(LoginEvent.Error(humanizeGenericError(t)))
            } finally {
                // Reset in finally so the flag clears on success, on error and on cancellation
                // alike.
                _sending.value = false
            }
        }
    }

    /** 登录 */
    fun login(phone: String, code: String) {
        if (!isValidPhone(phone)) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("手机号格式不正确")) }
            return
        }
        // Only the length is checked, so any six characters pass here and the server decides
        // whether the code is right.
        if (code.length != 6) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("请输入 6 位验证码")) }
            return
        }
        // The same flag guards passwordLogin, testLogin and wechatLogin, so a sign-in in progress
        // blocks all four.
        if (_logging.value) return

        viewModelScope.launch {
            _logging.value = true
            try {
                val resp = authRepository.phoneRegisterOrLogin(phone, code)
                // Both outcomes carry the same response; the separate event lets the screen treat
                // a newly created account differently.
                if (resp.account.autoRegistered) {
                    _event.emit(LoginEvent.AutoRegisteredSuccess(resp))
                } else {
                    _event.emit(LoginEvent.Success(resp))
                }
            } catch (e: ApiBizError) {
                _event.emit(LoginEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e    // 不要吞协程取消
            } catch (t: Throwable) {
                Log.e(TAG, "login unexpected", t)
                _event.emit(LoginEvent.Error(humanizeGenericError(t)))
            } finally {
                _logging.value = false
            }
        }
    }

    /** 密码登录 */
    fun passwordLogin(phone: String, password: String) {
        if (!isValidPhone(phone)) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("手机号格式不正确")) }
            return
        }
        // isBlank rejects both an empty and a whitespace-only password.
        if (password.isBlank()) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("请输入密码")) }
            return
        }
        if (_logging.value) return

        viewModelScope.launch {
            _logging.value = true
            try {
                val resp = authRepository.phonePasswordLogin(phone, password)
                if (resp.account.autoRegistered) {
                    _event.emit(LoginEvent.AutoRegisteredSuccess(resp))
                } else {
                    _event.emit(LoginEvent.Success(resp))
                }
            } catch (e: ApiBizError) {
                _event.emit(LoginEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.e(TAG, "passwordLogin unexpected", t)
                _event.emit(LoginEvent.Error(humanizeGenericError(t)))
            } finally {
                _logging.value = false
            }
        }
    }

    /**
     * 测试登录
     *
     *   - autoRegistered=true: 账号为自动注册
     *   - 后端未启用测试登录端点时返回 404
     */
    fun testLogin(phone: String) {
        if (!isValidPhone(phone)) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("手机号格式不正确")) }
            return
        }
        if (_logging.value) return

        viewModelScope.launch {
            _logging.value = true
            try {
                val resp = authRepository.testLogin(phone)
                Log.i(TAG, "testLogin resp: phone=$phone autoRegistered=${resp.account.autoRegistered} mustChange=${resp.account.mustChangePassword}")
                if (resp.account.autoRegistered) {
                    _event.emit(LoginEvent.AutoRegisteredSuccess(resp))
                } else {
                    _event.emit(LoginEvent.Success(resp))
                }
            } catch (e: ApiBizError) {
                // humanizeTestLoginError checks HTTP status 404 before code 4004, so a 404 always
                // gets the endpoint message, and any other error falls back to humanizeError.
                _event.emit(LoginEvent.Error(humanizeTestLoginError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.e(TAG, "testLogin unexpected", t)
                _event.emit(LoginEvent.Error(humanizeGenericError(t)))
            } finally {
                _logging.value = false
            }
        }
    }

    /** 微信登录 (code 来自微信授权) */
    fun wechatLogin(code: String) {
        // The WeChat authorization code is the only input, so no phone check applies on this path.
        if (code.isBlank()) {
            viewModelScope.launch { _event.emit(LoginEvent.Error("微信授权失败，请重试")) }
            return
        }
        if (_logging.value) return
        viewModelScope.launch {
            _logging.value = true
            try {
                val resp = authRepository.wechatLogin(code)
                if (resp.account.autoRegistered) {
                    _event.emit(LoginEvent.AutoRegisteredSuccess(resp))
                } else {
                    _event.emit(LoginEvent.Success(resp))
                }
            } catch (e: ApiBizError) {
                _event.emit(LoginEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.e(TAG, "wechatLogin unexpected", t)
                _event.emit(LoginEvent.Error(humanizeGenericError(t)))
            } finally {
                _logging.value = false
            }
        }
    }

    /** 测试登录专用错误映射 - HTTP 404 与 4004 在测试登录语义下有不同提示 */
    private fun humanizeTestLoginError(e: ApiBizError): String = when {
        // HTTP 404: 端点未启用
        e.httpStatus == 404 -> "测试登录端点未启用, 请检查后端 APP_TEST_LOGIN_ENABLED 配置"
        // 4004: 测试手机号未注册且自动注册未开启
        e.code == 4004 -> "测试手机号未注册且自动注册未开启, 请检查后端 AUTO_REGISTER_ENABLED 配置"
        else -> humanizeError(e)
    }

    /**
     * Any earlier countdown is cancelled first so two loops never lower the same counter; with 60
     * the value steps 60, 59, ... down to 0, about once per second, and the loop ends at 0, which
     * allows sending again.
     */
    private fun startCountdown(seconds: Int) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            _countdown.value = seconds
            while (_countdown.value > 0) {
                delay(1000)
                _countdown.value -= 1
            }
        }
    }

    /**
     * Stops the countdown loop when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }

    /**
     * Accepts exactly 11 digits starting with 1 and a second digit from 3 to 9: 13812345678
     * passes, while 12812345678 and 1381234567 fail.
     */
    private fun isValidPhone(phone: String): Boolean = phone.matches(Regex("^1[3-9]\\d{9}$"))

    /**
     * Known business codes map to fixed messages; any other code shows the server message, or a
     * generic text when that message is blank.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        4002 -> "请求过于频繁, 请稍后再试"
        4003 -> "短信服务未开启"
        4004 -> "该手机号未注册, 请先在 Web 端注册账号"
        -100 -> "网络异常, 请检查后重试"
        else -> e.message.ifBlank { "未知错误" }
    }

    /**
     * 非 ApiBizError 的失败 (UnknownHostException, ConnectException, SocketTimeout 等)
     * 统一映射为中文提示.
     *
     *   - 网络异常 (IOException 子类) 走中文网络提示
     *   - HTTP 错误 (HttpException) 附带状态码
     *   - 其它任何异常: "请求失败: <短描述>" 兜底
     */
    private fun humanizeGenericError(t: Throwable): String = when (t) {
        is UnknownHostException -> "无法解析服务器地址, 请检查网络"
        is ConnectException -> "无法连接服务器, 请检查后端是否启动"
        is SocketTimeoutException -> "连接超时, 请检查网络后重试"
        is HttpException -> "服务器返回异常 (HTTP ${t.code()})"
        is UnknownServiceException -> "网络安全策略拒绝此请求 (HTTP 明文被禁), 请联系开发"
        is IOException -> "网络异常: ${t.message ?: "未知"}"
        else -> "请求失败: ${t.message ?: t.javaClass.simpleName}"
    }

    /**
     * TAG labels every Log call in this class.
     */
    companion object {
        private const val TAG = "LoginViewModel"
    }
}
