/*
 * Hilt module that binds RenderStateStore to DefaultRenderStateStore in the singleton component,
 * so every injection point asking for the interface receives the same shared
 * DefaultRenderStateStore instance.
 */
package com.telsarel.ai.app.render.core

import com.telsarel.ai.app.render.service.DefaultRenderStateStore
import com.telsarel.ai.app.render.service.RenderStateStore
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RenderBindingModule {
    @Binds
    @Singleton
    abstract fun bindRenderStateStore(impl: DefaultRenderStateStore): RenderStateStore
}
