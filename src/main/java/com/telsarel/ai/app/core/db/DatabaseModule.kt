/*
 * Builds the single AppDatabase from the application context, with all thirteen migrations
 * registered, as a Hilt module in the singleton component, then hands out each DAO taken from that
 * instance. Every DAO provider takes AppDatabase as a parameter, so Hilt builds the database
 * before any DAO, and all DAOs share the same database.
 */
package com.telsarel.ai.app.core.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao
import com.telsarel.ai.app.feature.works.data.WorkDao
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.LibraryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * 数据库注入入口。
 *
 * 用 @Singleton 确保全 App 只有一份数据库实例。
 * 注册全部 Migration，升级时保留老数据。
 * 数据库文件名：telsarel_ai.db。
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * build() does not open the file; Room opens it on first use and then runs the registered
     * migrations that lead from the stored version to 14. No destructive fallback is set, so a
     * version with no migration path makes the open throw instead of wiping data.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            AppDatabase.DATABASE_NAME,
        )
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8,
                AppDatabase.MIGRATION_8_9,
                AppDatabase.MIGRATION_9_10,
                AppDatabase.MIGRATION_10_11,
                AppDatabase.MIGRATION_11_12,
                AppDatabase.MIGRATION_12_13,
                AppDatabase.MIGRATION_13_14,
            )
            .addCallback(
                object : RoomDatabase.Callback() {
                    // Runs only when the database file is first created, not on upgrade, and does
                    // nothing beyond the base callback.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                },
            )
            .build()

    @Provides
    @Singleton
    fun provideMaterialDao(db: AppDatabase): MaterialDao = db.materialDao()

    @Provides
    @Singleton
    fun provideWorkDao(db: AppDatabase): WorkDao = db.workDao()

    @Provides
    @Singleton
    fun provideLibraryDao(db: AppDatabase): LibraryDao = db.libraryDao()

    @Provides
    @Singleton
    fun provideBgmDao(db: AppDatabase): BgmDao = db.bgmDao()

    @Provides
    @Singleton
    fun provideDygrabTaskDao(db: AppDatabase): DygrabTaskDao = db.dygrabTaskDao()
}
