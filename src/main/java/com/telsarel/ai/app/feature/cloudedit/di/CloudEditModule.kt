/*
 * Hilt module in the singleton component that provides one shared edit history database and the
 * DAO taken from it.
 */
package com.telsarel.ai.app.feature.cloudedit.di

import android.content.Context
import com.telsarel.ai.app.feature.cloudedit.EditHistoryDao
import com.telsarel.ai.app.feature.cloudedit.EditHistoryDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CloudEditModule {

    @Provides
    @Singleton
    fun provideEditHistoryDatabase(
        @ApplicationContext context: Context
    ): EditHistoryDatabase = EditHistoryDatabase.get(context)

    /**
     * The DAO comes from the singleton database, so it and the database share one scoped instance.
     */
    @Provides
    @Singleton
    fun provideEditHistoryDao(db: EditHistoryDatabase): EditHistoryDao = db.dao()
}
