/*
 * Exposes the singleton ApiClient from Hilt's SingletonComponent to code that cannot use
 * constructor injection.
 */
package com.telsarel.ai.app.feature.dygrab

import com.telsarel.ai.app.core.api.ApiClient
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DygrabApiEntryPoint { fun apiClient(): ApiClient }
