/*
 * Exposes the singleton DygrabTaskDao from Hilt's SingletonComponent so fragment extension
 * functions can reach task storage.
 */
package com.telsarel.ai.app.feature.dygrab

import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DygrabDaoEntryPoint { fun dygrabTaskDao(): DygrabTaskDao }
