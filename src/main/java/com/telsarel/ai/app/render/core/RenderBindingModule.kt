package com.telsarel.ai.app.render.core

import com.telsarel.ai.app.render.service.DefaultRenderStateStore
import com.telsarel.ai.app.render.service.RenderStateStore
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RenderBindingModule {
    @Binds
    @Singleton
    abstract fun bindRenderStateStore(impl: DefaultRenderStateStore): RenderStateStore
}
