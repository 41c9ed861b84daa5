/*
 * Holds the state for binding a phone number to the account: sending an SMS code, running a resend
 * countdown and submitting the phone and code. Each action checks its input first, then runs the
 * AuthRepository call in viewModelScope. A busy flag is raised while the call is in progress.
 * Outcomes reach the UI only as one-shot BindPhoneEvent values on the shared flow, while the
 * StateFlows carry the countdown and busy flags. A successful send starts the 60-second countdown,
 * which blocks further sends until it reaches zero.
 */
package com.telsarel.ai.app.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.core.api.ApiBizError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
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

@HiltViewModel
class BindPhoneViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    companion object {
        private const val TAG = "BindPhoneViewModel"
    }

    /**
     * Seconds left before another code may be sent; 0 means sending is allowed.
     */
    private val _countdown = MutableStateFlow(0)
    val countdown: StateFlow<Int> = _countdown.asStateFlow()

    private val _sending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = _sending.asStateFlow()

    private val _binding = MutableStateFlow(false)
    val binding: StateFlow<Boolean> = _binding.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are lost; the buffer of 4 lets emits
     * run ahead of a slow collector without suspending.
     */
    private val _event = MutableSharedFlow<BindPhoneEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<BindPhoneEvent> = _event.asSharedFlow()

    /**
     * Kept so a new countdown replaces the running one and onCleared can stop it.
     */
    private var countdownJob: Job? = null

    fun sendCode(phone: String) {
        if (!isValidPhone(phone)) {
            viewModelScope.launch { _event.emit(BindPhoneEvent.Error("手机号格式不正确")) }
            return
        }
        // Ignores taps during the cooldown or while a send is still in flight.
        if (_countdown.value > 0 || _sending.value) return

        viewModelScope.launch {
            _sending.value = true
            try {
                val resp = authRepository.sendBindSmsCode(phone)
                Log.i(TAG, "sendBindCode resp: testMode=${resp.testMode} hasTestCode=${!resp.testCode.isNullOrBlank()}")
                // The test code is passed on only when test mode is on and the code is non-blank;
                // otherwise the event carries null.
                val debugCode = if (resp.testMode && !resp.testCode.isNullOrBlank()) resp.testCode else null
                _event.emit(BindPhoneEvent.CodeSent(debugCode))
                // The countdown starts only after a successful send, so a failed send can be
                // retried at once.
                startCountdown(60)
            } catch (e: ApiBizError) {
                _event.emit(BindPhoneEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.e(TAG, "sendBindCode unexpected", t)
                _event.emit(BindPhoneEvent.Error(humanizeGenericError(t)))
            } finally {
                // Runs on success, failure and cancellation alike, so the flag never stays stuck
                // true.
                _sending.value = false
            }
        }
    }

    fun bind(phone: String, code: String) {
        if (!isValidPhone(phone)) {
            viewModelScope.launch { _event.emit(BindPhoneEvent.Error("手机号格式不正确")) }
            return
        }
        // Only the length is checked here; the characters themselves are not.
        if (code.length != 6) {
            viewModelScope.launch { _event.emit(BindPhoneEvent.Error("请输入 6 位验证码")) }
            return
        }
        if (_binding.value) return

        viewModelScope.launch {
            _binding.value = true
            try {
                authRepository.bindPhone(phone, code)
                _event.emit(BindPhoneEvent.Bound)
            } catch (e: ApiBizError) {
                _event.emit(BindPhoneEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Log.e(TAG, "bindPhone unexpected", t)
                _event.emit(BindPhoneEvent.Error(humanizeGenericError(t)))
            } finally {
                _binding.value = false
            }
        }
    }

    private fun startCountdown(seconds: Int) {
        // Cancels any earlier ticker so that two loops never decrement the same counter.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            _countdown.value = seconds
            // Starting from 60, the loop decrements once per second and ends after about 60
            // seconds at 0.
            while (_countdown.value > 0) {
                delay(1000)
                _countdown.value = _countdown.value - 1
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }

    /**
     * Accepts exactly 11 digits starting with 1 and a second digit from 3 to 9, so "15012345678"
     * passes and "12012345678" fails.
     */
    private fun isValidPhone(phone: String): Boolean =
        phone.matches(Regex("^1[3-9]\\d{9}$"))

    /**
     * Known codes get fixed texts; any other code shows the server message, or a fallback text
     * when that message is blank.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        4002 -> "请求过于频繁, 请稍后再试"
        4003 -> "短信服务未开启"
        -100 -> "网络异常, 请检查后重试"
        else -> e.message.ifBlank { "未知错误" }
    }

    /**
     * Handles errors that are not ApiBizError, mapping common network failures to fixed texts; any
     * other error shows its message or class name.
     */
    private fun humanizeGenericError(t: Throwable): String = when (t) {
        is UnknownHostException -> "无法解析服务器地址, 请检查网络"
        is ConnectException -> "无法连接服务器, 请检查后端是否启动"
        is SocketTimeoutException -> "连接超时, 请检查网络后重试"
        else -> "请求失败: ${t.message ?: t.javaClass.simpleName}"
    }
}
