/*
 * Builds the settings tab as three cards stacked in one vertical scroll: display and theme
 * options, data management with backup export, backup import and a consistency repair, and
 * navigation rows for the recycle bin, label management and about pages. Screen-local
 * MutableStates record which sections are expanded and which dialogs are open. The small callback
 * classes of this package only flip or fill those states, and each dialog after the layout is
 * composed while its flag is true. The work and its results belong to SettingsViewModel. The
 * screen asks it for exports, import checks, repairs and theme changes, then reads its banner,
 * repair result, import preview and result dialog back on each recomposition. An import goes from
 * the file picker through checkImportFile and a typed confirmation to the view model's result
 * dialog.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.CustomThemeDialog
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.components.ToastController
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding
import com.example.mythingsapp.viewmodel.BannerType
import com.example.mythingsapp.viewmodel.SettingsViewModel
import kotlinx.coroutines.delay

/** The settings tab: display settings and themes, data management, and the entries to other pages. */
@Composable
fun SettingsScreen(
    settingsViewModel: SettingsViewModel,
    onRecycleBinClick: () -> Unit,
    deletedItemsCount: Int,
    onRestartApp: () -> Unit,
    onLabelManagementClick: () -> Unit,
    onAboutClick: () -> Unit,
) {
    val settings = settingsViewModel.displaySettings
    // rememberSaveable keeps both expansion flags across activity recreation. The display card
    // starts open and the data card starts closed.
    val displayStatsExpanded = rememberSaveable { mutableStateOf(true) }
    val dataManagementExpanded = rememberSaveable { mutableStateOf(false) }
    // Holds the id of the custom theme awaiting delete confirmation, or null when none is pending.
    // This flag and the dialog flags below use plain remember, so they are not kept across
    // activity recreation.
    val customThemeToDelete = remember { mutableStateOf<String?>(null) }
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    val showAddCustomThemeDialog = remember { mutableStateOf(false) }
    val showRepairConfirmDialog = remember { mutableStateOf(false) }
    val showImportConfirmDialog = remember { mutableStateOf(false) }
    // Holds the picked backup between the file check and the confirmation dialog. confirmText
    // holds what the user types into that dialog.
    val importUri = remember { mutableStateOf<Uri?>(null) }
    val confirmText = remember { mutableStateOf("") }

    // Opens the system create-document picker for a zip file. A null uri means the user cancelled,
    // and nothing is exported.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        if (uri != null) settingsViewModel.exportDatabase(uri)
    }
    // A readable backup with a database opens the typed confirmation; anything else shows the error banner
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // The check runs in the view model and answers through this callback. Only a passing
            // check stores the uri and opens the confirmation, so a failed pick leaves any earlier
            // import state untouched.
            settingsViewModel.checkImportFile(uri) { ok, _ ->
                if (ok) {
                    importUri.value = uri
                    // Resets the typed text so every new import starts with an empty confirmation
                    // field, even after an abandoned one.
                    confirmText.value = ""
                    showImportConfirmDialog.value = true
                }
            }
        }
    }

    MtScreenLayout(title = "设置") {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = mtScrollableBottomPadding)
        ) {
            SettingsCard {
                SettingsValueRow(
                    title = "显示与统计",
                    value = "",
                    expanded = displayStatsExpanded.value,
                    onToggle = remember(displayStatsExpanded) { SettingsDisplayStatsExpandToggle(displayStatsExpanded) },
                ) {
                    // The content object is built from the screen's states and then invoked with
                    // this ColumnScope, so its rows render inside the expanded section.
                    SettingsDisplayStatsContent(
                        settings,
                        settingsViewModel,
                        customThemeToDelete,
                        showDeleteConfirmDialog,
                        showAddCustomThemeDialog
                    )(this)
                }
            }
            SettingsCard {
                SettingsValueRow(
                    title = "数据管理",
                    value = "",
                    expanded = dataManagementExpanded.value,
                    onToggle = remember(dataManagementExpanded) { SettingsDataManagementExpandToggle(dataManagementExpanded) }
                ) {
                    // The banner is part of the expanded data section, so it and its auto-dismiss
                    // timer exist only while that section is open.
                    settingsViewModel.bannerState?.let { banner ->
                        if (banner.autoDismiss) {
                            // Keyed on bannerId, so a new banner restarts the 3000 ms wait while
                            // recompositions of the same banner leave it running. Leaving
                            // composition cancels the wait.
                            LaunchedEffect(banner.bannerId) {
                                delay(3000)
                                settingsViewModel.dismissDataTransferBanner()
                            }
                        }
                        // A SUCCESS banner uses the success colour and every other type uses the
                        // danger colour. The same colour, at 12% alpha, fills the rounded
                        // background.
                        val bannerColor = if (banner.type == BannerType.SUCCESS) MtTheme.colors.success else MtTheme.colors.danger
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 6.dp)
                                .background(bannerColor.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                                .padding(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The weight gives the text all the width left over after the 18dp
                            // close icon, so long messages wrap instead of pushing the icon out.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(banner.title, color = bannerColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                                // A blank message is skipped, leaving just the title.
                                if (banner.message.isNotBlank()) {
                                    Text(banner.message, color = MtTheme.colors.textSecondary, fontSize = 13.sp, lineHeight = 19.sp)
                                }
                            }
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "关闭",
                                modifier = Modifier
                                    .size(18.dp)
                                    .noRippleClickable(SettingsDismissDataTransferBanner(settingsViewModel)),
                                tint = MtTheme.colors.textTertiary
                            )
                        }
                    }
                    // Export, import and repair are action rows. expanded stays false, so the
                    // arrow never rotates, and the tap runs the action object instead of revealing
                    // content.
                    SettingsValueRow(
                        title = "导出备份",
                        value = "",
                        expanded = false,
                        onToggle = SettingsExportBackupAction(settingsViewModel, exportLauncher)
                    )
                    SettingsValueRow(
                        title = "导入备份",
                        value = "",
                        expanded = false,
                        onToggle = SettingsImportBackupAction(importLauncher)
                    )
                    // While the view model reports a repair in progress, the value column shows
                    // 修复中…; otherwise it is empty.
                    SettingsValueRow(
                        title = "修复数据一致性",
                        value = if (settingsViewModel.repairInProgress) "修复中…" else "",
                        expanded = false,
                        onToggle = remember(showRepairConfirmDialog) { SettingsOpenRepairConfirm(showRepairConfirmDialog) }
                    )
                    // The transfer status line appears under the rows only while the view model
                    // exposes a non-null message.
                    settingsViewModel.dataTransferUiState.statusMessage?.let {
                        Text(it, color = MtTheme.colors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(bottom = 10.dp))
                    }
                }
            }
            SettingsCard {
                // The value is the caller's count with the suffix 件, so 3 deleted items show as
                // "3件" and zero shows as "0件".
                SettingsValueRow(
                    title = "回收站",
                    value = "${deletedItemsCount}件",
                    expanded = false,
                    onToggle = onRecycleBinClick
                )
                SettingsValueRow(
                    title = "自定义标签管理",
                    value = "",
                    expanded = false,
                    onToggle = onLabelManagementClick
                )
                SettingsValueRow(
                    title = "关于 MyThings",
                    value = "",
                    expanded = false,
                    onToggle = onAboutClick
                )
            }
        }
    }

    // Each dialog below is composed only while its flag or view-model state asks for it. Clearing
    // that flag removes the dialog.
    if (showAddCustomThemeDialog.value) {
        // addCustomTheme reports success as a Boolean. On false the dialog stays open with the
        // user's input, and a toast names the rejection: a duplicate name or a full theme list.
        CustomThemeDialog(
            onDismiss = { showAddCustomThemeDialog.value = false },
            onConfirm = { primary, secondary, name ->
                if (settingsViewModel.addCustomTheme(name, primary, secondary)) {
                    showAddCustomThemeDialog.value = false
                } else {
                    ToastController.show("主题名称重复或主题数量已达上限")
                }
            }
        )
    }
    if (showDeleteConfirmDialog.value) {
        // One cancel object serves both the outside dismissal and the cancel button, so the two
        // behave alike.
        val cancelDelete = SettingsCancelDeleteCustomTheme(showDeleteConfirmDialog, customThemeToDelete)
        // The delete button gets the pending-id state rather than a copied id, so it acts on
        // whichever theme SettingsRequestDeleteCustomTheme stored last.
        AlertDialog(
            onDismissRequest = cancelDelete,
            confirmButton = {
                TextButton(onClick = SettingsConfirmDeleteCustomTheme(customThemeToDelete, settingsViewModel, showDeleteConfirmDialog)) {
                    Text("删除", color = MtTheme.colors.danger)
                }
            },
            dismissButton = {
                TextButton(onClick = cancelDelete) { Text("取消", color = MtTheme.colors.textSecondary) }
            },
            title = { Text("删除自定义主题？") },
            text = { Text("删除后无法恢复。") },
            containerColor = MtTheme.colors.card
        )
    }
    if (showRepairConfirmDialog.value) {
        SettingsDialog(
            onDismissRequest = { showRepairConfirmDialog.value = false }
        ) {
            SettingsRepairConfirmContent(showRepairConfirmDialog, settingsViewModel)()
        }
    }
    // Copying to a local val lets the null check smart-cast. The dialog needs both the show flag
    // and a non-null result.
    val repairResult = settingsViewModel.repairResult
    if (settingsViewModel.showRepairResultDialog && repairResult != null) {
        SettingsDialog(
            onDismissRequest = SettingsDismissRepairResult(settingsViewModel)
        ) {
            SettingsRepairResultContent(repairResult, settingsViewModel)()
        }
    }
    if (showImportConfirmDialog.value) {
        // Dismissing passes the view model and all three pieces of import state to
        // cancelImportAction.
        SettingsDialog(onDismissRequest = cancelImportAction(settingsViewModel, showImportConfirmDialog, importUri, confirmText)) {
            // The preview is read from the view model on each recomposition, and onRestartApp is
            // handed through to the confirmation content.
            ImportConfirmContent(
                importPreview = settingsViewModel.importPreview,
                confirmText = confirmText,
                settingsViewModel = settingsViewModel,
                showImportConfirmDialog = showImportConfirmDialog,
                importUri = importUri,
                onRestartApp = onRestartApp
            )
        }
    }
    // The import result: confirming it runs the pending restart
    val dialogState = settingsViewModel.dialogState
    if (dialogState.visible) {
        AlertDialog(
            onDismissRequest = settingsViewModel::dismissDialog,
            confirmButton = {
                TextButton(onClick = settingsViewModel::dismissDialog) {
                    // A null confirmText falls back to 确定. Both this button and an outside
                    // dismissal call dismissDialog.
                    Text(dialogState.confirmText ?: "确定", color = MtTheme.colors.primaryDark)
                }
            },
            title = { Text(dialogState.title) },
            text = { Text(dialogState.message) },
            containerColor = MtTheme.colors.card
        )
    }
}
