/*
 * Builds the one Room database that holds items, reminders, labels, additional costs and cost
 * links at schema version 2, and hands out one DAO per table. getDatabase creates a process-wide
 * instance on first use, guarded by a volatile field and a lock. closeDatabase closes that
 * instance and clears the field, so the next getDatabase call opens the file again. The other two
 * helpers only resolve paths: the live database file by its name, and a fixed-name rollback copy
 * in filesDir.
 */
package com.example.mythingsapp.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.Reminder
import java.io.File

// 数据库迁移：添加新列
val MIGRATION_1_2 = object : Migration(1, 2) {
    // Both new columns are nullable TEXT, so existing rows get NULL. Room refuses to open a
    // version 1 file at version 2 unless this migration is registered.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为 items 表添加 warehouse 列
        database.execSQL("ALTER TABLE items ADD COLUMN warehouse TEXT")
        // 为 labels 表添加 iconText 列
        database.execSQL("ALTER TABLE labels ADD COLUMN iconText TEXT")
    }
}

@Database(
    entities = [Item::class, Reminder::class, Label::class, AdditionalCost::class, CostLink::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun itemDao(): ItemDao
    abstract fun reminderDao(): ReminderDao
    abstract fun labelDao(): LabelDao
    abstract fun additionalCostDao(): AdditionalCostDao
    abstract fun costLinkDao(): CostLinkDao

    companion object {
        const val DATABASE_NAME = "my_things_db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // This second check inside the lock lets a thread that waited return the instance
                // another thread just built, instead of building a second one.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations(MIGRATION_1_2)  // 添加迁移
                    .build()
                INSTANCE = instance
                instance
            }
        }
        
        // 获取数据库文件路径
        fun getDatabaseFile(context: Context): File {
            return context.getDatabasePath(DATABASE_NAME)
        }
        
        // 关闭数据库
        fun closeDatabase() {
            // DAOs taken from the closed instance stay bound to it, so callers must go through
            // getDatabase again to get a working one.
            INSTANCE?.close()
            INSTANCE = null
        }
        
        // 获取备份文件路径（固定名称，用于回滚）
        fun getBackupFile(context: Context): File {
            return File(context.filesDir, "rollback_backup.db")
        }
    }
}
