/*
 * Replaces the app's database, images and display settings with the contents of a backup zip. The
 * zip is unpacked into cacheDir/import_temp, which is deleted in finally. A zip without
 * my_things_db sets isDbMissing to true and throws before the current data is touched. Next, the
 * current database and images are copied to rollback_db and rollback_images. Then the database is
 * closed, the images folder is cleared and the imported files are copied in. success is set to
 * true only after every step has finished; on an exception it keeps whatever value the caller gave
 * it.
 */
package com.example.mythingsapp.viewmodel

import android.net.Uri
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.settings.DISPLAY_SETTINGS_BACKUP_FILE
import com.example.mythingsapp.settings.decodeDisplaySettingsBackup
import com.example.mythingsapp.settings.sanitizeDisplaySettings
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * 从指定 URI 导入数据
 *
 * @param uri 源文件的 URI（通常由用户通过文件选择器选择）
 * @param isDbMissing 输出参数，标记 ZIP 是否缺少数据库文件
 * @param success 输出参数，标记导入是否成功
 */
internal class ImportDatabaseTask(
    private val viewModel: SettingsViewModel,
    private val uri: Uri,
    private val isDbMissing: AtomicReference<Boolean?>,
    private val success: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tempDir = File(viewModel.context.cacheDir, "import_temp")
        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }
        tempDir.mkdirs()

        try {
            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在备份当前数据...")

            val inputStream = viewModel.context.contentResolver.openInputStream(uri)
                ?: throw IOException("无法打开输入流")

            inputStream.use { input ->
                viewModel.unzipDirectory(input, tempDir)
            }

            val importDb = File(tempDir, "my_things_db")
            if (!importDb.exists()) {
                isDbMissing.set(true)
                throw IOException("ZIP 内不包含数据库文件")
            }

            // Snapshot copies are made only for files that exist, and they overwrite any earlier
            // rollback copies.
            val currentDbFile = AppDatabase.getDatabaseFile(viewModel.context)
            val rollbackDb = File(viewModel.context.filesDir, "rollback_db")
            if (currentDbFile.exists()) {
                currentDbFile.copyTo(rollbackDb, overwrite = true)
            }

            val currentImagesDir = File(viewModel.context.filesDir, "images")
            val rollbackImagesDir = File(viewModel.context.filesDir, "rollback_images")
            if (currentImagesDir.exists()) {
                currentImagesDir.copyRecursively(rollbackImagesDir, overwrite = true)
            }

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在关闭数据库...")

            // The connection is closed before its file is replaced, so it holds no open handle or
            // cached pages for the old file while that file is overwritten.
            AppDatabase.closeDatabase()

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在解压备份...")

            // Clearing the folder first means images that are not in the backup do not survive
            // next to the imported ones.
            if (currentImagesDir.exists()) {
                currentImagesDir.deleteRecursively()
            }

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在恢复数据库...")

            importDb.copyTo(currentDbFile, overwrite = true)

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在恢复图片...")

            val importImagesDir = File(tempDir, "images")
            if (importImagesDir.exists()) {
                // A backup without an images folder leaves no images folder in place, because the
                // old one was already deleted.
                importImagesDir.copyRecursively(currentImagesDir, overwrite = true)
            }

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在恢复设置...")

            val importSettings = File(tempDir, DISPLAY_SETTINGS_BACKUP_FILE)
            if (importSettings.exists()) {
                val settingsText = importSettings.readText()
                // The decoded settings pass through sanitizeDisplaySettings before they are stored
                // as JSON under the display_settings key; apply() writes them asynchronously. A
                // backup without the settings file keeps the current settings.
                val importedSettings = sanitizeDisplaySettings(decodeDisplaySettingsBackup(viewModel.gson, settingsText))
                viewModel.prefs.edit()
                    .putString("display_settings", viewModel.gson.toJson(importedSettings))
                    .apply()
            }

            viewModel.dataTransferUiState =
                viewModel.dataTransferUiState.copy(statusMessage = "正在完成导入...")

            success.set(true)
        } finally {
            tempDir.deleteRecursively()
        }
    }
}
