/*
 * Checks a password change locally, then calls the repository on viewModelScope and reports the
 * outcome as one-off ChangePasswordEvent values on a shared flow. The submitting state turns true
 * when the request coroutine starts and false in finally, and submit returns early while it is
 * true. Business errors are turned into text by their code, and other throwables by their
 * exception type. The UI should collect event and observe submitting.
 */
package com.telsarel.ai.app.auth

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.core.api.ApiBizError
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.inject.Inject

/**
 * 修改密码弹窗 ViewModel
 *
 * 职责:
 *  - 校验新密码长度 / 两次新密码一致 / 与原密码不一致
 *  - submit 调 AuthRepository.changePassword, 通过 event 发出 Success / Error
 *
 * 后端错误透传:
 *  - 4002 "请求过于频繁, 请稍后再试"
 *  - -100 网络异常
 *  - 其余使用后端返回文案, 为空时用默认文案
 */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    companion object {
        private const val TAG = "ChangePasswordVM"
    }

    /** 提交中(防双击 + 按钮锁定 UI) */
    private val _submitting = MutableStateFlow(false)
    /**
     * Read-only view; true from the start of the launched request until its finally block runs.
     */
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    /** 一次性事件 */
    private val _event = MutableSharedFlow<ChangePasswordEvent>(extraBufferCapacity = 4)
    /**
     * With no replay, an event emitted while nothing collects is dropped; the buffer of 4 only
     * keeps emission from suspending on slow collectors.
     */
    val event: SharedFlow<ChangePasswordEvent> = _event.asSharedFlow()

    /**
     * 提交修改密码
     *
     * @param isAutoRegister 当前账号是否自动注册(当前未使用)
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @param confirmPassword 确认密码
     */
    fun submit(isAutoRegister: Boolean, oldPassword: String, newPassword: String, confirmPassword: String) {
        // 前端校验
        if (newPassword.length !in 8..20) {
            // Checked first, so a 7-character new password reports length even if the confirmation
            // also differs.
            emitError("新密码长度需 8-20 位")
            return
        }
        if (newPassword != confirmPassword) {
            emitError("两次密码不一致")
            return
        }
        // An empty original password skips this comparison entirely.
        if (oldPassword.isNotEmpty() && newPassword == oldPassword) {
            emitError("新密码不能与原密码相同")
            return
        }
        // Placed after validation, so invalid input still emits an error while a request is in
        // flight.
        if (_submitting.value) return  // 防双击

        viewModelScope.launch {
            _submitting.value = true
            try {
                authRepository.changePassword(oldPassword, newPassword)
                _event.emit(ChangePasswordEvent.Success)
            } catch (e: ApiBizError) {
                val msg = humanizeError(e)
                _event.emit(ChangePasswordEvent.Error(msg))
            } catch (e: CancellationException) {
                // Caught before Throwable so that scope cancellation propagates instead of
                // becoming an Error event.
                throw e  // 协程取消不吞
            } catch (e: Throwable) {
                Log.e(TAG, "submit unexpected", e)
                _event.emit(ChangePasswordEvent.Error(humanizeGenericError(e)))
            } finally {
                // Runs on success, error and cancellation alike, unlocking the button.
                _submitting.value = false
            }
        }
    }

    private fun emitError(msg: String) {
        // emit is a suspend function and submit is not, so the error is sent from a new coroutine.
        viewModelScope.launch {
            _event.emit(ChangePasswordEvent.Error(msg))
        }
    }

    /**
     * For example, code 4002 yields the rate-limit text, and a blank message under another code
     * falls back to the default failure text.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        4002 -> "请求过于频繁, 请稍后再试"
        -100 -> "网络异常, 请检查后重试"
        else -> e.message?.takeIf { it.isNotBlank() } ?: "修改失败"
    }

    /**
     * 把 Retrofit / OkHttp / 网络层抛的非 ApiBizError 异常翻译成人话。
     */
    private fun humanizeGenericError(e: Throwable): String = when (e) {
        is UnknownHostException -> "无法解析服务器地址, 请检查网络"
        is ConnectException -> "无法连接服务器, 请检查后端是否启动"
        is SocketTimeoutException -> "连接超时, 请检查网络后重试"
        is HttpException -> "服务器返回异常 (HTTP ${e.code()})"
        is UnknownServiceException -> "网络安全策略拒绝此请求 (HTTP 明文被禁), 请联系开发"
        is IOException -> "网络异常: ${e.message ?: "未知"}"
        else -> "提交失败: ${e.message ?: e.javaClass.simpleName}"
    }
}
