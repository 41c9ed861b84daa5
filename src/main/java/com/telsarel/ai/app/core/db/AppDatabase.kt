/*
 * Declares the Room database over the material, work, library, bgm and dygrab_task tables, gives
 * one DAO getter per table and keeps the hand-written migrations that lift an older database file
 * to version 14. Room chains the Migration objects by their from/to versions, not by declaration
 * order, so a file at v3 runs 3→4, then 4→5 and onward to 13→14, each running raw SQL on the
 * SupportSQLiteDatabase it is given. They only run once DatabaseModule registers them. A fresh
 * install skips them and builds tables from the entity classes, so the SQL here must end in the
 * schema Room expects from those entities.
 */
package com.telsarel.ai.app.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskEntity
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao
import com.telsarel.ai.app.feature.works.data.WorkDao
import com.telsarel.ai.app.feature.works.data.WorkEntity
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.library.data.LibraryDao
import com.telsarel.ai.app.library.data.LibraryEntity

/**
 * Room 数据库入口。
 *
 * 表：
 * - material：素材库条目
 * - work：作品列表条目
 * - library：素材库（剪辑规则）
 * - bgm：素材库 BGM 子表
 * - dygrab_task：抓取历史记录
 *
 * 版本历史：
 * - v1：material
 * - v2：work
 * - v3：library
 * - v4：library 加 render_mode + local_max_duration_sec
 * - v5：新建 bgm 表
 * - v6：新建 dygrab_task 表（抓取历史记录）
 * - v7：library 加 sliced_count（已切片数）
 * - v8：library 加 total_slices（总片子数）
 * - v9：重建 library 表（加 sound_mode），重建 work 表（删 oss_url / upload_* / uploaded_at）
 * - v10：bgm 加 source + source_url
 * - v11：library 加 transition_type
 * - v12：bgm 加分类、归属、下载/上传状态等列
 * - v13：dygrab_task 加 platform
 * - v14：library 加 sync_id
 */
@Database(
    entities = [
        MaterialEntity::class,
        WorkEntity::class,
        LibraryEntity::class,
        BgmEntity::class,
        DygrabTaskEntity::class,
    ],
    version = 14,
    exportSchema = false,
)
/**
 * The version in the annotation must equal the end version of the last migration. Raising it to 15
 * needs a Migration(14, 15) registered in DatabaseModule: the builder there sets no destructive
 * fallback, so Room throws when it finds no path from the file's version.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room's generated subclass supplies these getters; DatabaseModule calls each one once and
     * provides the result as a singleton.
     */
    abstract fun materialDao(): MaterialDao
    abstract fun workDao(): WorkDao
    abstract fun libraryDao(): LibraryDao
    abstract fun bgmDao(): BgmDao
    abstract fun dygrabTaskDao(): DygrabTaskDao

    companion object {
        /**
         * DatabaseModule passes this file name to Room.databaseBuilder. If it changes, Room opens
         * a new, empty file instead of migrating the existing one.
         */
        const val DATABASE_NAME = "telsarel_ai.db"

        /**
         * v4 → v5：新增 bgm 表 + index。
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            // Creates bgm with a text primary key and library_id as a plain integer column. There
            // is no foreign key, so the database itself does not remove bgm rows when their
            // library is deleted. IF NOT EXISTS stops the statement from failing when the table
            // already exists.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS bgm (
                        id TEXT NOT NULL PRIMARY KEY,
                        library_id INTEGER NOT NULL,
                        display_name TEXT NOT NULL,
                        file_path TEXT NOT NULL,
                        duration_ms INTEGER NOT NULL,
                        size_bytes INTEGER NOT NULL,
                        mime_type TEXT NOT NULL,
                        created_at INTEGER NOT NULL
                    )
                    """.trimIndent(),
                )
                // The composite index has library_id first, so it serves lookups by library alone
                // as well as by library and created_at. Its name follows Room's default
                // index_<table>_<columns> form.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS index_bgm_library_id_created_at " +
                        "ON bgm (library_id, created_at)",
                )
            }
        }

        /**
         * v3 → v4：library 加 render_mode + local_max_duration_sec 两列。
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // SQLite only adds a NOT NULL column when it has a non-null default, so each ALTER
            // carries one. Existing rows take 'LOCAL' and 120. MIGRATION_8_9 keeps those stored
            // values even though it changes the default to 900.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE library ADD COLUMN render_mode TEXT NOT NULL DEFAULT 'LOCAL'",
                )
                db.execSQL(
                    "ALTER TABLE library ADD COLUMN local_max_duration_sec INTEGER NOT NULL DEFAULT 120",
                )
            }
        }

        /**
         * v2 → v3：新增 library 表 + index。
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. MIGRATION_8_9
                // drops the idx_library_* index names created here and recreates them as
                // index_library_*.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS library (
                        id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        name TEXT NOT NULL,
                        bucket_count INTEGER NOT NULL DEFAULT 15,
                        slice_seconds INTEGER NOT NULL DEFAULT 1,
                        orientation TEXT NOT NULL DEFAULT 'PORTRAIT',
                        bucket_plan TEXT NOT NULL DEFAULT '[]',
                        dedup_options TEXT NOT NULL DEFAULT '{}',
                        status TEXT NOT NULL DEFAULT 'CREATING',
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL
                    )
                    """.trimIndent(),
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS idx_library_status ON library (status)",
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS idx_library_created_at ON library (created_at)",
                )
            }
        }

        /**
         * v5 → v6：新增 dygrab_task 表 + index（抓取历史记录）。
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid, and
                // deleting the highest row lets that id be used again. local_path is the only
                // column in this table that may be NULL.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS dygrab_task (
                        id INTEGER NOT NULL PRIMARY KEY,
                        video_id TEXT NOT NULL,
                        title TEXT NOT NULL,
                        video_url TEXT NOT NULL,
                        local_path TEXT,
                        share_text TEXT NOT NULL DEFAULT '',
                        file_size INTEGER NOT NULL DEFAULT 0,
                        created_at INTEGER NOT NULL
                    )
                    """.trimIndent(),
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS index_dygrab_task_created_at ON dygrab_task (created_at)",
                )
            }
        }

        /**
         * v6 → v7：library 加 sliced_count 列（已切片数）。
         *
         * 默认 0，老 library 初始已切片 0。
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE library ADD COLUMN sliced_count INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * v7 → v8：library 加 total_slices 列（总片子数）。
         *
         * 默认 0。
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE library ADD COLUMN total_slices INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * v8 → v9：
         * 1. library 重建：加 sound_mode 列（默认 MUTE_ONLY），local_max_duration_sec 默认改为 900，索引改名 index_*
         * 2. work 重建：删 oss_url / upload_duration_ms / upload_error / uploaded_at，source/status 统一为 local/rendered
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            // Rebuilds library in four steps: create library_new, copy the rows, drop the old
            // table, then rename. library_new is created without IF NOT EXISTS, so a leftover
            // table with that name makes the migration fail. If any statement throws, the upgrade
            // transaction that SQLiteOpenHelper wraps around it rolls back and the file stays at
            // v8.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 1. library 重建：create new + copy + rename
                db.execSQL(
                    """
                    CREATE TABLE library_new (
                        id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                        name TEXT NOT NULL,
                        bucket_count INTEGER NOT NULL DEFAULT 15,
                        slice_seconds INTEGER NOT NULL DEFAULT 1,
                        orientation TEXT NOT NULL DEFAULT 'PORTRAIT',
                        bucket_plan TEXT NOT NULL DEFAULT '[]',
                        dedup_options TEXT NOT NULL DEFAULT '{}',
                        status TEXT NOT NULL DEFAULT 'CREATING',
                        sound_mode TEXT NOT NULL DEFAULT 'MUTE_ONLY',
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL,
                        local_max_duration_sec INTEGER NOT NULL DEFAULT 900,
                        sliced_count INTEGER NOT NULL DEFAULT 0,
                        total_slices INTEGER NOT NULL DEFAULT 0
                    )
                    """.trimIndent(),
                )
                // Copies by column name, so the new column order does no harm. It reads
                // sliced_count and total_slices, which exist only because Room has already run 6→7
                // and 7→8. Every row gets sound_mode 'MUTE_ONLY', and local_max_duration_sec keeps
                // its stored value: a row created under v4 with 120 still holds 120, and only rows
                // inserted later without that column get 900.
                db.execSQL(
                    """
                    INSERT INTO library_new (
                        id, name, bucket_count, slice_seconds, orientation, bucket_plan, dedup_options,
                        status, sound_mode, created_at, updated_at, local_max_duration_sec,
                        sliced_count, total_slices
                    )
                    SELECT
                        id, name, bucket_count, slice_seconds, orientation, bucket_plan, dedup_options,
                        status, 'MUTE_ONLY', created_at, updated_at, local_max_duration_sec,
                        sliced_count, total_slices
                    FROM library
                    """.trimIndent(),
                )
                // The rename must come after the drop, because the name library is taken until
                // then. Dropping the table also drops its indexes, which is why indexes are
                // created again on the renamed table below.
                db.execSQL("DROP TABLE library")
                db.execSQL("ALTER TABLE library_new RENAME TO library")
                // IF EXISTS stops these drops from failing when the old names are already gone.
                db.execSQL("DROP INDEX IF EXISTS idx_library_status")
                db.execSQL("DROP INDEX IF EXISTS idx_library_created_at")
                // The new names follow Room's default index_<table>_<column> form.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_library_status ON library (status)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_library_created_at ON library (created_at)")

                // 2. work 重建：删冗余字段
                // SQLite 不支持 DROP COLUMN，必须 create new + copy + rename
                db.execSQL(
                    """
                    CREATE TABLE work_new (
                        id TEXT NOT NULL PRIMARY KEY,
                        source TEXT NOT NULL DEFAULT 'local',
                        status TEXT NOT NULL DEFAULT 'rendered',
                        title TEXT NOT NULL DEFAULT '',
                        subtitle TEXT NOT NULL DEFAULT '',
                        local_path TEXT,
                        duration_ms INTEGER,
                        width INTEGER,
                        height INTEGER,
                        size_bytes INTEGER,
                        template TEXT,
                        fps INTEGER,
                        bitrate TEXT,
                        render_duration_ms INTEGER,
                        created_at INTEGER NOT NULL
                    )
                    """.trimIndent(),
                )
                // 老行的 source/status 一律写成 'local'/'rendered'
                db.execSQL(
                    """
                    INSERT INTO work_new (
                        id, source, status, title, subtitle, local_path,
                        duration_ms, width, height, size_bytes,
                        template, fps, bitrate, render_duration_ms, created_at
                    )
                    SELECT
                        id,
                        -- ★★★ 2026-08-05 修 (F5 中优): 两个 CASE 表达式结果恒为常量
                        --   原: CASE WHEN source IN ('local', 'aigc') THEN 'local' ELSE 'local' END
                        --   等价于: 'local' (永远是 'local', 误导 reviewer 以为有逻辑分支)
                        --   同理 status → 'rendered'
                        --   修法: 直接写字面量
                        'local' AS source,
                        'rendered' AS status,
                        COALESCE(title, ''),
                        COALESCE(subtitle, ''),
                        local_path,
                        duration_ms,
                        width,
                        height,
                        size_bytes,
                        template,
                        fps,
                        bitrate,
                        render_duration_ms,
                        created_at
                    FROM work
                    """.trimIndent(),
                )
                // At this point work_new holds every old row, each with source 'local' and status
                // 'rendered' whatever it had before. COALESCE has replaced any NULL title or
                // subtitle with the same empty default that work_new declares. oss_url,
                // upload_duration_ms, upload_error and uploaded_at were not copied, so their
                // values are lost once this drop runs. For example, an old row with uploaded_at
                // set comes out with no upload time at all.
                db.execSQL("DROP TABLE work")
                db.execSQL("ALTER TABLE work_new RENAME TO work")
                // The old idx_work_* indexes went away with the dropped table. Only (status,
                // created_at) and created_at are rebuilt, so the v2 index on (source, created_at)
                // has no replacement.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_work_status_created_at ON work (status, created_at)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_work_created_at ON work (created_at)")
            }
        }

        /**
         * v9 → v10：bgm 加 source（默认 LOCAL）+ source_url 两列。
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing tracks get source 'LOCAL'. source_url is nullable with no default, so
                // it is NULL on every old row.
                db.execSQL("ALTER TABLE bgm ADD COLUMN source TEXT NOT NULL DEFAULT 'LOCAL'")
                db.execSQL("ALTER TABLE bgm ADD COLUMN source_url TEXT")
            }
        }

        /**
         * v10 → v11：library 加 transition_type 列（视频转场模式）。
         *
         * 默认 'random'（随机转场），老 library 行也用 random。
         */
        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE library ADD COLUMN transition_type TEXT NOT NULL DEFAULT 'random'",
                )
            }
        }

        /**
         * v11 → v12：
         * bgm 加 category / owner_user_id / download_status / public_* / oss_key / remote_url / upload_status。
         * 老的 PRESET 行改为 PUBLIC，public_id 取 display_name。
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            // All columns are added before the UPDATE at the end, because that UPDATE writes
            // public_id. Old rows get category 'other', download_status 'LOCAL_ONLY',
            // public_version 0, and NULL in the nullable columns. For example, a row with source
            // 'PRESET' and display_name 'a.mp3' becomes source 'PUBLIC' with public_id 'a.mp3';
            // rows with any other source keep public_id NULL.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE bgm ADD COLUMN category TEXT NOT NULL DEFAULT 'other'")
                db.execSQL("ALTER TABLE bgm ADD COLUMN owner_user_id TEXT")
                db.execSQL("ALTER TABLE bgm ADD COLUMN download_status TEXT NOT NULL DEFAULT 'LOCAL_ONLY'")
                db.execSQL("ALTER TABLE bgm ADD COLUMN public_id TEXT")
                db.execSQL("ALTER TABLE bgm ADD COLUMN public_version INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE bgm ADD COLUMN oss_key TEXT")
                db.execSQL("ALTER TABLE bgm ADD COLUMN remote_url TEXT")
                db.execSQL("ALTER TABLE bgm ADD COLUMN upload_status TEXT")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_bgm_source_public_id ON bgm (source, public_id)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_bgm_owner_user_id ON bgm (owner_user_id)")
                db.execSQL("UPDATE bgm SET source = 'PUBLIC', public_id = display_name WHERE source = 'PRESET'")
            }
        }

        /**
         * Existing grab tasks take the column default as their platform, since SQLite needs a
         * non-null default to add a NOT NULL column.
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE dygrab_task ADD COLUMN platform TEXT NOT NULL DEFAULT 'douyin'")
            }
        }

        /**
         * v13 → v14：library 加 sync_id 列（默认空串）。
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every existing library row gets the column default for sync_id instead of NULL,
                // which the NOT NULL constraint requires.
                db.execSQL("ALTER TABLE library ADD COLUMN sync_id TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * v1 → v2：新增 work 表 + 索引（已有 material 表保持不变）。
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Creates work with the upload-related columns and idx_work_* indexes that
            // MIGRATION_8_9 later removes. source and status have no defaults at this version, so
            // every insert at v2 must supply them.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS work (
                        id TEXT NOT NULL PRIMARY KEY,
                        source TEXT NOT NULL,
                        status TEXT NOT NULL,
                        title TEXT NOT NULL DEFAULT '',
                        subtitle TEXT NOT NULL DEFAULT '',
                        local_path TEXT,
                        oss_url TEXT,
                        duration_ms INTEGER,
                        width INTEGER,
                        height INTEGER,
                        size_bytes INTEGER,
                        template TEXT,
                        fps INTEGER,
                        bitrate TEXT,
                        render_duration_ms INTEGER,
                        upload_duration_ms INTEGER,
                        upload_error TEXT,
                        created_at INTEGER NOT NULL,
                        uploaded_at INTEGER
                    )
                    """.trimIndent(),
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS idx_work_source_created ON work (source, created_at)",
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS idx_work_status_created ON work (status, created_at)",
                )
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS idx_work_created_at ON work (created_at)",
                )
            }
        }
    }
}
