package com.telsarel.ai.app.core.auth

import dagger.Module

/**
 * 登录态相关绑定：TokenStore / EncryptedTokenStorage / PhoneVerifiedGate 均为 @Inject 构造，
 * 此模块无额外提供项。
 */
@Module
object AuthModule
