/*
 * Binds CloudMaterialRepository as the one app-wide MaterialCloudSource, so every injection of
 * that interface receives the same instance.
 */
package com.telsarel.ai.app.material

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Dagger module binding the cloud material source implementation. */
@Module
@InstallIn(SingletonComponent::class)
abstract class MaterialModule {

    @Binds
    @Singleton
    abstract fun bindMaterialCloudSource(impl: CloudMaterialRepository): MaterialCloudSource
}
