/*
 * Packs the database file, the images folder and the display settings into a zip and copies it to
 * the chosen Uri, returning the number of bytes written. The work is staged in cacheDir: a fresh
 * backup_temp folder is filled and zipped to backup.zip, and both are deleted in finally whether
 * the export succeeds or throws. Before each stage it replaces statusMessage in the view model's
 * dataTransferUiState. The entry names my_things_db, images and DISPLAY_SETTINGS_BACKUP_FILE are
 * the ones ImportDatabaseTask and ImportFilePreviewTask look for.
 */
package com.example.mythingsapp.viewmodel

import android.net.Uri
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.settings.DISPLAY_SETTINGS_BACKUP_FILE
import com.example.mythingsapp.settings.encodeDisplaySettingsBackup
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.IOException

/**
 * 导出数据到指定 URI
 *
 * @param uri 目标文件的 URI（通常由用户通过文件选择器选择）
 * @return 写入目标文件的字节数
 */
internal class ExportDatabaseTask(
    private val viewModel: SettingsViewModel,
    private val uri: Uri
) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {
        val tempDir = File(viewModel.context.cacheDir, "backup_temp")
        // Clearing leftovers first keeps files from an earlier run out of this zip.
        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }
        tempDir.mkdirs()
        val zipFile = File(viewModel.context.cacheDir, "backup.zip")

        return try {
            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在检查数据库文件...")

            try {
                // A full WAL checkpoint writes pending log pages into the main database file, so
                // copying that single file picks up recent changes. A failure here is only
                // printed, and the export goes on.
                AppDatabase.getDatabase(viewModel.context).openHelper.writableDatabase
                    .execSQL("PRAGMA wal_checkpoint(FULL)")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在复制数据库...")

            val dbFile = AppDatabase.getDatabaseFile(viewModel.context)
            if (!dbFile.exists()) {
                throw IOException("数据库文件不存在")
            }
            dbFile.copyTo(File(tempDir, "my_things_db"), overwrite = true)

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在复制图片...")

            val imagesDir = File(viewModel.context.filesDir, "images")
            if (imagesDir.exists()) {
                imagesDir.copyRecursively(File(tempDir, "images"), overwrite = true)
            }

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在保存设置...")

            val settingsJson = encodeDisplaySettingsBackup(viewModel.gson, viewModel.displaySettings)
            File(tempDir, DISPLAY_SETTINGS_BACKUP_FILE).writeText(settingsJson)

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在打包备份...")

            viewModel.zipDirectory(tempDir, zipFile)

            // 使用内联扩展确保输出流正确关闭
            val outputStream = viewModel.context.contentResolver.openOutputStream(uri)
                ?: throw IOException("无法打开输出流")

            // The try block's value is the result of this use: copyTo returns the number of bytes
            // copied, which becomes the task's return value.
            outputStream.use { output ->
                zipFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }
        } finally {
            tempDir.deleteRecursively()
            zipFile.delete()
        }
    }
}
