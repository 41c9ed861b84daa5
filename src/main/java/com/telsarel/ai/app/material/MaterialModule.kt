package com.telsarel.ai.app.material

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/** Dagger module binding the cloud material source implementation. */
@Module
abstract class MaterialModule {

    /**
     * Every MaterialCloudSource request receives the single scoped CloudMaterialRepository.
     */
    @Binds
    @Singleton
    abstract fun bindMaterialCloudSource(impl: CloudMaterialRepository): MaterialCloudSource
}
