/*
 * Hilt module that provides the FFmpeg engine and media probe wrappers as singletons, building
 * each default implementation directly with no constructor arguments.
 */
package com.telsarel.ai.app.render.core

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RenderModule {
    @Provides
    @Singleton
    fun provideFFmpegEngineWrapper(): FFmpegEngineWrapper = DefaultFFmpegEngineWrapper()

    @Provides
    @Singleton
    fun provideMediaProbeWrapper(): MediaProbeWrapper = DefaultMediaProbeWrapper()
}
