/*
 * Gates features on the phone number saved in TokenStore.
 */
package com.telsarel.ai.app.core.auth

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 手机号门禁：已绑定手机号（非空白）才算通过。
 */
@Singleton
class PhoneVerifiedGate @Inject constructor(
    private val tokenStore: TokenStore,
) {
    /**
     * Null, empty or whitespace-only values fail, as does any state after logout clears the store.
     */
    fun isPhoneVerified(): Boolean = !tokenStore.phone.isNullOrBlank()
}
