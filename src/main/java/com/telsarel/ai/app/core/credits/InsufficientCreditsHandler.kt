/*
 * Shows a toast for out-of-credit errors and tells the caller whether it handled the error.
 */
package com.telsarel.ai.app.core.credits

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.auth.TokenStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 积分不足统一处理：是积分不足错误时提示用户并返回 true，否则返回 false 交给调用方。
 */
@Singleton
class InsufficientCreditsHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tokenStore: TokenStore,
) {
    fun handle(e: ApiBizError): Boolean {
        if (!e.isInsufficientCredits) return false
        // Posted to the main looper because Toast needs a Looper thread, so handle can be called
        // from any thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, "积分不足，请先兑换激活码", Toast.LENGTH_LONG).show()
        }
        // Returns before the toast appears.
        return true
    }
}
