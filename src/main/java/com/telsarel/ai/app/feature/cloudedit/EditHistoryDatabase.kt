/*
 * Builds one Room database for edit history per process, tied to the application context.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 云端剪辑使用的 Room 数据库
 */
@Database(entities = [EditHistoryEntity::class], version = 1, exportSchema = false)
abstract class EditHistoryDatabase : RoomDatabase() {
    abstract fun dao(): EditHistoryDao

    companion object {
        @Volatile private var INSTANCE: EditHistoryDatabase? = null
        /**
         * Rechecks INSTANCE inside the lock so racing threads build only one instance. A schema
         * change drops and recreates the tables instead of migrating them.
         */
        fun get(context: Context): EditHistoryDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                EditHistoryDatabase::class.java,
                "cloud_edit_history.db"
            ).fallbackToDestructiveMigration().build().also { INSTANCE = it }
        }
    }
}
