/*
 * Keeps the app's display settings as JSON in private SharedPreferences and exposes them, with the
 * backup, restore and repair status, as Compose state that screens redraw from. Each setting
 * change builds a new DisplaySettings by copy and writes it back at once. Export, import checking
 * and import run task objects on the IO dispatcher, handing them this view model. Afterwards the
 * main coroutine turns the outcome into a banner or dialog. A successful import keeps its
 * onSuccess callback in pendingRestartCallback until dismissDialog runs it. Internal helpers pack
 * a directory into a zip file and unpack a zip stream into a directory.
 */
package com.example.mythingsapp.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.mythingsapp.data.AdditionalCostRepository
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.AppThemeMode
import com.example.mythingsapp.data.CostLinkRepository
import com.example.mythingsapp.data.DefaultSortOption
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.HomeLayout
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.LabelRepository
import com.example.mythingsapp.data.ReminderRepository
import com.example.mythingsapp.data.UseTimeFormat
import com.example.mythingsapp.data.repair.DataRepairManager
import com.example.mythingsapp.data.repair.DataRepairResult
import com.example.mythingsapp.database.AppDatabase
import com.example.mythingsapp.settings.decodeDisplaySettingsBackup
import com.example.mythingsapp.settings.encodeDisplaySettingsBackup
import com.example.mythingsapp.ui.theme.CustomThemeData
import com.example.mythingsapp.ui.theme.parseThemeColorInput
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each state field is backed by mutableStateOf, so assigning a new value is what makes screens
 * recompose; settings are replaced with copies rather than mutated.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Internal so the task classes that receive this view model can use the same context,
     * preferences and Gson instance.
     */
    internal val context = application.applicationContext
    /**
     * The key "display_settings" in this private preferences file holds the whole DisplaySettings
     * object as one JSON string.
     */
    internal val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    internal val gson = Gson()

    /**
     * Filled by loadSettings during construction, which reads prefs and gson; both are declared
     * above, and Kotlin initialises properties in declaration order, so moving this line higher
     * would read them before they exist.
     */
    var displaySettings by mutableStateOf(loadSettings())

    var dataTransferUiState by mutableStateOf(DataTransferUiState())

    /**
     * Controls the import-result dialog; its requiresRestart flag decides whether dismissDialog
     * also runs the stored restart callback.
     */
    var dialogState by mutableStateOf(DataTransferDialogState())

    /**
     * Set only by checkImportFile once a backup is found to contain a database; null means no
     * preview to show.
     */
    var importPreview by mutableStateOf<ImportPreview?>(null)

    /**
     * A null value means no banner; failures set non-dismissing error banners and a finished
     * export sets an auto-dismissing success banner.
     */
    var bannerState by mutableStateOf<DataTransferBannerState?>(null)

    /**
     * True only while repairDataConsistency's coroutine runs; reset in its finally block even when
     * the repair throws.
     */
    var repairInProgress by mutableStateOf(false)

    var repairResult by mutableStateOf<DataRepairResult?>(null)

    var showRepairResultDialog by mutableStateOf(false)

    /** The display settings that the screens draw with. */
    val themeSettings: DisplaySettings get() = displaySettings

    /** An optional cap on the number of items; off unless turned on. */
    val floatingInfoSettings = FloatingInfoSettings()

    /**
     * Collected eagerly with an initial value of 0, so the count reads 0 until the first list
     * emission from the database arrives.
     */
    private val itemCount = AppDatabase.getDatabase(context).itemDao().getAllItemsFlow()
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    fun getCurrentItemCount(): Int = itemCount.value

    /**
     * With the limit off this is always true; with it on and maxItemCount 10, nine items allow
     * another and ten do not.
     */
    fun canAddItem(): Boolean =
        !floatingInfoSettings.enableItemLimit || getCurrentItemCount() < floatingInfoSettings.maxItemCount

    /**
     * Built lazily on the first repair and reused by later repairs.
     */
    private lateinit var dataRepairManager: DataRepairManager

    /**
     * The isInitialized check makes repeated calls cheap; only the first builds the repositories
     * from the shared database instance.
     */
    private fun initDataRepairManager() {
        if (!::dataRepairManager.isInitialized) {
            val db = AppDatabase.getDatabase(context)
            val itemRepository = ItemRepository(db.itemDao(), db.additionalCostDao())
            val costLinkRepository = CostLinkRepository(db.costLinkDao())
            val costRepository = AdditionalCostRepository(db.additionalCostDao())
            val reminderRepository = ReminderRepository(db.reminderDao())
            val labelRepository = LabelRepository(db.labelDao())
            dataRepairManager = DataRepairManager(
                itemRepository = itemRepository,
                costLinkRepository = costLinkRepository,
                additionalCostRepository = costRepository,
                reminderRepository = reminderRepository,
                labelRepository = labelRepository,
            )
        }
    }

    /**
     * Decodes the stored JSON, then re-encodes it and writes it back only if the text changed, so
     * older stored formats are rewritten in the current form. Any decode failure replaces the
     * stored value with defaults. A missing key returns defaults without writing anything.
     */
    private fun loadSettings(): DisplaySettings {
        val json = prefs.getString("display_settings", null)
        return if (json != null) {
            try {
                val settings = decodeDisplaySettingsBackup(gson, json)
                val migratedJson = encodeDisplaySettingsBackup(gson, settings)
                if (migratedJson != json) {
                    prefs.edit().putString("display_settings", migratedJson).apply()
                }
                settings
            } catch (e: Throwable) {
                e.printStackTrace()
                val defaults = DisplaySettings()
                prefs.edit().putString("display_settings", gson.toJson(defaults)).apply()
                defaults
            }
        } else {
            DisplaySettings()
        }
    }

    /**
     * apply() writes asynchronously, so the preference file may lag briefly behind
     * displaySettings.
     */
    private fun saveSettings() {
        prefs.edit().putString("display_settings", gson.toJson(displaySettings)).apply()
    }

    fun updateHomeLayout(layout: HomeLayout) {
        displaySettings = displaySettings.copy(homeLayout = layout)
        saveSettings()
    }

    fun updateDefaultSortOption(option: DefaultSortOption) {
        displaySettings = displaySettings.copy(defaultSortOption = option)
        saveSettings()
    }

    fun updateHideDisposedItems(enabled: Boolean) {
        displaySettings = displaySettings.copy(hideDisposedItems = enabled)
        saveSettings()
    }

    fun updateUseTimeFormat(format: UseTimeFormat) {
        displaySettings = displaySettings.copy(useTimeFormat = format)
        saveSettings()
    }

    fun updateShowDailyCost(show: Boolean) {
        displaySettings = displaySettings.copy(showDailyCost = show)
        saveSettings()
    }

    fun updateAdvancedReminderDays(days: Int) {
        displaySettings = displaySettings.copy(advancedReminderDays = days)
        saveSettings()
    }

    fun updateAmountPrecision(precision: AmountPrecision) {
        displaySettings = displaySettings.copy(amountPrecision = precision)
        saveSettings()
    }

    /**
     * Clearing selectedCustomThemeId means no custom theme stays selected after choosing a mode.
     */
    fun updateThemeMode(themeMode: AppThemeMode) {
        displaySettings = displaySettings.copy(themeMode = themeMode, selectedCustomThemeId = null)
        saveSettings()
    }

    fun selectPresetTheme(mode: AppThemeMode) {
        displaySettings = displaySettings.copy(themeMode = mode, selectedCustomThemeId = null)
        saveSettings()
    }

    /**
     * An id that matches no saved custom theme is ignored and nothing is saved.
     */
    fun selectCustomTheme(themeId: String) {
        if (displaySettings.customThemes.any { it.id == themeId }) {
            displaySettings = displaySettings.copy(selectedCustomThemeId = themeId)
            saveSettings()
        }
    }

    /**
     * Returns false without changing anything when the theme cap is reached, either colour fails
     * to parse, or the final name is taken. A non-blank name is trimmed and cut to 8 characters
     * before the duplicate check, so two longer names sharing their first 8 characters clash. A
     * successful add also selects the new theme.
     */
    fun addCustomTheme(
        nameInput: String,
        primaryInput: String,
        secondaryInput: String,
    ): Boolean {
        if (displaySettings.customThemes.size >= MAX_CUSTOM_THEMES) {
            return false
        }
        val primary = parseThemeColorInput(primaryInput) ?: return false
        val secondary = parseThemeColorInput(secondaryInput) ?: return false
        val trimmedName = nameInput.trim()
        val finalName = if (trimmedName.isBlank()) generateNextCustomThemeName() else trimmedName.take(8)

        if (displaySettings.customThemes.any { it.name == finalName }) {
            return false
        }

        val newTheme = CustomThemeData(
            id = UUID.randomUUID().toString(),
            name = finalName,
            primaryHex = primary,
            secondaryHex = secondary,
        )
        displaySettings = displaySettings.copy(
            customThemes = displaySettings.customThemes + newTheme,
            selectedCustomThemeId = newTheme.id,
        )
        saveSettings()
        return true
    }

    /**
     * Takes the largest number found after the prefix in existing names and adds one; names "试色 2"
     * and "试色5" give "试色 6", and no matching names give "试色 1".
     */
    private fun generateNextCustomThemeName(): String {
        val existingNumbers = displaySettings.customThemes.mapNotNull { theme ->
            Regex("""试色\s*(\d+)""").find(theme.name)?.groupValues?.getOrNull(1)?.toIntOrNull()
        }
        val nextNumber = (existingNumbers.maxOrNull() ?: 0) + 1
        return "试色 $nextNumber"
    }

    /**
     * Deleting the selected custom theme falls back to the BLUE_GRAY mode and clears the
     * selection; an unknown id leaves the list unchanged but still saves.
     */
    fun deleteCustomTheme(themeId: String) {
        val remainingThemes = displaySettings.customThemes.filterNot { it.id == themeId }
        val deletingSelected = displaySettings.selectedCustomThemeId == themeId
        displaySettings = displaySettings.copy(
            themeMode = if (deletingSelected) AppThemeMode.BLUE_GRAY else displaySettings.themeMode,
            customThemes = remainingThemes,
            selectedCustomThemeId = if (deletingSelected) null else displaySettings.selectedCustomThemeId,
        )
        saveSettings()
    }

    /**
     * When a restart is pending, the dialog is hidden before the callback runs, and the callback
     * is cleared so it fires at most once.
     */
    fun dismissDialog() {
        if (dialogState.requiresRestart && pendingRestartCallback != null) {
            dialogState = dialogState.copy(visible = false)
            pendingRestartCallback?.invoke()
            pendingRestartCallback = null
        } else {
            dialogState = dialogState.copy(visible = false)
        }
    }

    fun dismissRepairResultDialog() {
        showRepairResultDialog = false
        repairResult = null
    }

    /**
     * The manager is built inside the try, so a failure while building it is reported through the
     * same error banner as a failed repair.
     */
    fun repairDataConsistency() {
        viewModelScope.launch {
            repairInProgress = true
            try {
                initDataRepairManager()
                val result = dataRepairManager.repairAllDataConsistency()
                repairResult = result
                showRepairResultDialog = true
            } catch (e: Exception) {
                e.printStackTrace()
                bannerState = DataTransferBannerState(
                    type = BannerType.ERROR,
                    title = "操作失败",
                    message = "数据修复失败\n原因：${e.message}",
                    autoDismiss = false,
                )
            } finally {
                repairInProgress = false
            }
        }
    }

    fun dismissDataTransferBanner() {
        bannerState = null
    }

    fun clearImportPreview() {
        importPreview = null
    }

    /**
     * The preview is read on the IO dispatcher, and onResult is called back on the coroutine's own
     * context after it. A backup without a database and an unreadable backup both end with an
     * error banner and onResult(false, reason), and importPreview is left unchanged. Only a
     * preview with a database is stored.
     */
    fun checkImportFile(uri: Uri, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            try {
                dataTransferUiState = dataTransferUiState.copy(
                    statusMessage = "正在检查备份文件..."
                )

                val preview = withContext(
                    Dispatchers.IO,
                    ImportFilePreviewTask(this@SettingsViewModel, uri),
                )

                dataTransferUiState = dataTransferUiState.copy(statusMessage = null)

                if (!preview.hasDatabase) {
                    bannerState = DataTransferBannerState(
                        type = BannerType.ERROR,
                        title = "操作失败",
                        message = "导入失败\n备份文件中未找到数据库。当前数据未被覆盖。",
                        autoDismiss = false,
                    )
                    onResult(false, "备份文件中未找到数据库")
                    return@launch
                }

                importPreview = preview
                onResult(true, null)
            } catch (e: Exception) {
                e.printStackTrace()
                dataTransferUiState = dataTransferUiState.copy(statusMessage = null)
                bannerState = DataTransferBannerState(
                    type = BannerType.ERROR,
                    title = "操作失败",
                    message = "导入失败\n备份文件无法读取或已损坏。当前数据未被覆盖。",
                    autoDismiss = false,
                )
                onResult(false, "备份文件无法读取或已损坏")
            }
        }
    }

    /**
     * isExporting and the status message are cleared on both the success and failure paths; an
     * exception without a message falls back to its toString text.
     */
    fun exportDatabase(uri: Uri) {
        viewModelScope.launch {
            dataTransferUiState = dataTransferUiState.copy(
                isExporting = true,
                statusMessage = "正在准备数据...",
            )
            try {
                withContext(
                    Dispatchers.IO,
                    ExportDatabaseTask(this@SettingsViewModel, uri),
                )
                dataTransferUiState = dataTransferUiState.copy(
                    isExporting = false,
                    statusMessage = null,
                )
                bannerState = DataTransferBannerState(
                    type = BannerType.SUCCESS,
                    title = "备份成功",
                    message = "",
                    autoDismiss = true,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMessage = e.message ?: e.toString()
                dataTransferUiState = dataTransferUiState.copy(
                    isExporting = false,
                    statusMessage = null,
                )
                bannerState = DataTransferBannerState(
                    type = BannerType.ERROR,
                    title = "操作失败",
                    message = "导出失败\n原因：$errorMessage",
                    autoDismiss = false,
                )
            }
        }
    }

    /**
     * Set by a successful importDatabase and consumed by dismissDialog.
     */
    private var pendingRestartCallback: (() -> Unit)? = null

    /**
     * The two AtomicReference flags are written by the import task on the IO thread and read here
     * once it returns or throws. Rollback runs only when the task throws, so a task that returns
     * normally without success leaves the files as they are.
     */
    fun importDatabase(uri: Uri, onSuccess: () -> Unit) {
        viewModelScope.launch {
            dataTransferUiState = dataTransferUiState.copy(
                isImporting = true,
                statusMessage = "正在检查备份文件...",
            )
            // Stays true unless a step of the rollback below throws.
            var rollbackSucceeded = true
            val databaseMissing = AtomicReference<Boolean?>(false)
            val importSucceeded = AtomicReference<Boolean?>(false)
            var errorMessage: String? = null

            try {
                withContext(
                    Dispatchers.IO,
                    ImportDatabaseTask(this@SettingsViewModel, uri, databaseMissing, importSucceeded),
                )
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage = e.message ?: e.toString()
                // Restore the database and images saved before the import started
                try {
                    val rollbackDbFile = File(context.filesDir, "rollback_db")
                    val rollbackImagesDir = File(context.filesDir, "rollback_images")
                    val imagesDir = File(context.filesDir, "images")
                    val dbFile = AppDatabase.getDatabaseFile(context)

                    if (rollbackDbFile.exists()) {
                        // The open database is closed before its file is overwritten, and
                        // getDatabase below opens it again afterwards.
                        AppDatabase.closeDatabase()
                        rollbackDbFile.copyTo(dbFile, overwrite = true)
                    }

                    if (rollbackImagesDir.exists()) {
                        // The current images directory is removed first so files added by the
                        // failed import do not survive next to the restored ones.
                        if (imagesDir.exists()) {
                            imagesDir.deleteRecursively()
                        }
                        rollbackImagesDir.copyRecursively(imagesDir, overwrite = true)
                        rollbackImagesDir.deleteRecursively()
                    }

                    // Deleted after restoring so a later failed import cannot restore this older
                    // copy.
                    rollbackDbFile.delete()

                    AppDatabase.getDatabase(context)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    rollbackSucceeded = false
                }
            }

            dataTransferUiState = dataTransferUiState.copy(
                isImporting = false,
                statusMessage = null,
            )

            if (importSucceeded.get() == true) {
                // Settings are read again from preferences so the screens show whatever values are
                // stored once the import is done.
                displaySettings = loadSettings()
                pendingRestartCallback = onSuccess
                dialogState = DataTransferDialogState(
                    visible = true,
                    title = "导入成功",
                    message = "数据已恢复，点击确定后重启 App。",
                    dismissOnly = true,
                    requiresRestart = true,
                    confirmText = null,
                )
            } else {
                // A missing database takes precedence over a failed rollback; otherwise the
                // message says the original data was restored and includes the error text.
                val message = when {
                    databaseMissing.get() == true -> "导入失败\n备份文件中未找到数据库。当前数据未被覆盖。"
                    !rollbackSucceeded -> "导入失败\n导入失败，且自动恢复旧数据失败。请使用之前导出的备份手动恢复。\n原因：$errorMessage"
                    else -> "导入失败\n导入过程中发生错误。已尝试恢复原数据。\n原因：$errorMessage"
                }
                bannerState = DataTransferBannerState(
                    type = BannerType.ERROR,
                    title = "操作失败",
                    message = message,
                    autoDismiss = false,
                )
            }
        }
    }

    fun generateBackupFileName(): String {
        // The name is built from the current local time in the pattern yyyyMMdd_HHmmss, so two
        // exports within the same second get the same name.
        return "MyThings_backup_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".zip"
    }

    @Throws(IOException::class)
    internal fun zipDirectory(sourceDir: File, zipFile: File) {
        // Only regular files get entries, named by their path relative to sourceDir, so empty
        // directories are not stored in the zip.
        ZipOutputStream(FileOutputStream(zipFile)).use { zipStream ->
            sourceDir.walkTopDown().forEach { file ->
                val relativePath = file.relativeTo(sourceDir)
                if (file.isFile) {
                    zipStream.putNextEntry(ZipEntry(relativePath.toString()))
                    FileInputStream(file).use { input ->
                        input.copyTo(zipStream)
                    }
                    zipStream.closeEntry()
                }
            }
        }
    }

    /**
     * Each entry's canonical path must be destDir itself or lie under it; an entry such as "../x"
     * throws before anything is written for it. Entries unpacked before a rejected one stay on
     * disk.
     */
    @Throws(IOException::class)
    internal fun unzipDirectory(inputStream: InputStream, destDir: File) {
        val canonicalDestDir = destDir.canonicalFile
        ZipInputStream(inputStream).use { zipStream ->
            var entry = zipStream.nextEntry
            while (entry != null) {
                val file = File(destDir, entry.name)
                // Reject entries that would be written outside the destination directory
                val canonicalFile = file.canonicalFile
                // Appending the separator stops a sibling directory whose name starts with
                // destDir's name from passing the prefix test.
                if (canonicalFile != canonicalDestDir &&
                    !canonicalFile.path.startsWith(canonicalDestDir.path + File.separator)
                ) {
                    throw IOException("Invalid zip entry: ${entry.name}")
                }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    // Parent directories are created because a zip may list a file without listing
                    // its directory first.
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { output ->
                        zipStream.copyTo(output)
                    }
                }
                zipStream.closeEntry()
                entry = zipStream.nextEntry
            }
        }
    }
}

/**
 * By default the limit is off and the cap is 0, so canAddItem allows additions unless a copy with
 * enableItemLimit true is used.
 */
data class FloatingInfoSettings(
    val enableItemLimit: Boolean = false,
    val maxItemCount: Int = 0
)
