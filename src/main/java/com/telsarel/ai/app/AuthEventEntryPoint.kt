package com.telsarel.ai.app

import com.telsarel.ai.app.core.api.AuthEventBus
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hilt entry point，用于在非注入场景获取 AuthEventBus */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AuthEventEntryPoint {
    fun authEventBus(): AuthEventBus
}
