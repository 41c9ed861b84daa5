// Stand-in for TUICore's TUILogin (com.tencent.qcloud.tuicore, which no registry serves). The IM
// login service behind it is not part of this build, so login always reports an error and the live
// room falls back to its own player.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public final class TUILogin {
    public static final int ERR_SDK_NOT_AVAILABLE = -1;

    private TUILogin() {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig,
            TUICallback callback) {
        callback.onError(ERR_SDK_NOT_AVAILABLE, "TUICore is not available in this build");
    }
}
