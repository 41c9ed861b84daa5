package com.telsarel.ai.app.auth

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信登录 SDK 单例 · 持有 IWXAPI 实例 + 待接收 code 的回调。
 *
 * 收到微信授权回调后用 [deliverCode] / [deliverError] 投递，
 * 调用方 [startLogin] 传入的 callback 会被触发。
 */
object WechatLoginManager {

    private const val APPID: String = "YOUR_WECHAT_APP_ID"

    @Volatile
    private var api: IWXAPI? = null

    @Volatile
    var pendingCallback: ((code: String?, errCode: Int, errMsg: String) -> Unit)? = null

    /** 获取/创建 IWXAPI · 创建时注册 App ID */
    fun api(context: Context): IWXAPI {
        api?.let { return it }
        // Rechecks api under the lock, so concurrent first calls create one instance and call
        // registerApp only once.
        return synchronized(this) {
            api ?: WXAPIFactory.createWXAPI(context, APPID, true).also {
                it.registerApp(APPID)
                api = it
            }
        }
    }

    /** 微信app 是否已安装 */
    fun isWechatInstalled(context: Context): Boolean = api(context).isWXAppInstalled

    /**
     * 触发微信授权登录。返回 false 表示无法发起（未安装微信）。
     * 收到 code 后通过 [deliverCode] 回调本方法的 callback。
     */
    fun startLogin(
        activity: Activity,
        callback: (code: String?, errCode: Int, errMsg: String) -> Unit,
    ): Boolean {
        val iw = api(activity)
        // Returns false before touching pendingCallback, so an earlier callback stays pending.
        if (!iw.isWXAppInstalled) return false
        // Set before sendReq. A later startLogin replaces this callback, and the replaced one is
        // never invoked.
        pendingCallback = callback
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "telsarel_ai_login"
        }
        return iw.sendReq(req)
    }

    /** 投递授权 code（成功） */
    fun deliverCode(code: String) {
        val cb = pendingCallback
        cb?.invoke(code, 0, "")
        // Cleared after invoking, so a repeated delivery finds null and is dropped.
        pendingCallback = null
    }

    /** 投递授权错误 */
    fun deliverError(errCode: Int, errMsg: String) {
        val cb = pendingCallback
        cb?.invoke(null, errCode, errMsg)
        pendingCallback = null
    }
}
