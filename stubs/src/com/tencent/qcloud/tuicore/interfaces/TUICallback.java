// Stand-in for TUICore's TUICallback (com.tencent.qcloud.tuicore, which no registry serves): the
// result callback that TUILogin.login reports to.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
