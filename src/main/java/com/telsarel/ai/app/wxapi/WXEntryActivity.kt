/*
 * Receives the OpenSDK's callbacks: each incoming intent goes to handleIntent, which calls back
 * onReq or onResp on this activity. The activity finishes after every callback, or at once when
 * the SDK declines the intent. A successful auth response hands its code to WechatLoginManager;
 * anything else reports an error code and message.
 */
package com.telsarel.ai.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telsarel.ai.app.auth.WechatLoginManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信 OpenSDK 回调入口（固定为 `<包名>.wxapi.WXEntryActivity`）：
 * 授权成功把 code 交给 [WechatLoginManager.deliverCode]，否则交给 [WechatLoginManager.deliverError]。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WechatLoginManager.api(this).handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the latest callback instead of the one that
        // created the activity.
        setIntent(intent)
        if (!WechatLoginManager.api(this).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WechatLoginManager.deliverCode(resp.code)
        } else {
            // A null response reports ERR_COMM with an empty message.
            WechatLoginManager.deliverError(resp?.errCode ?: BaseResp.ErrCode.ERR_COMM, resp?.errStr ?: "")
        }
        finish()
    }
}
