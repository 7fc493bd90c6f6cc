/*
 * Renders the confirmation body shown before a backup import overwrites current data, and wires
 * its two buttons to actions. The caller owns the dialog visibility, the chosen Uri and the typed
 * text as MutableState values. The composable reads these states, and the action lambdas write
 * them. The typed text sets the confirm label's colour and gates whether the confirm lambda does
 * anything. Confirming first resets all shared state through the cancel action, then hands the
 * captured Uri and the restart callback to the view model's import.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.ImportPreview
import com.example.mythingsapp.viewmodel.SettingsViewModel

/**
 * Keeps no state of its own; every value it shows comes from parameters, so it recomposes when the
 * caller's states change.
 */
@Composable
internal fun ImportConfirmContent(
    importPreview: ImportPreview?,
    confirmText: MutableState<String>,
    settingsViewModel: SettingsViewModel,
    showImportConfirmDialog: MutableState<Boolean>,
    importUri: MutableState<Uri?>,
    onRestartApp: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp)) {
        Text(
            text = "确认导入",
            color = MtTheme.colors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The whole summary block is skipped when importPreview is null, while the warning, input
        // and buttons still render.
        importPreview?.let { preview ->
            Text(
                text = "即将导入的数据",
                color = MtTheme.colors.textSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each boolean is shown as 是 or 否 and fileSizeText is shown unchanged; imageCount gets
            // the 张 suffix, so a count of 12 reads as 12张.
            Text(
                text = "• 包含数据库: ${if (preview.hasDatabase) "是" else "否"}\n" +
                    "• 包含图片文件夹: ${if (preview.hasImagesFolder) "是" else "否"}\n" +
                    "• 图片数量: ${preview.imageCount}张\n" +
                    "• 备份文件大小: ${preview.fileSizeText}",
                color = MtTheme.colors.textSecondary,
                fontSize = 14.sp,
                lineHeight = 21.sp,
            )
            Spacer(modifier = Modifier.height(14.dp))
        }

        // This warning is shown whether or not a preview exists.
        Text(
            text = "导入将覆盖当前数据。建议先导出当前数据作为备份。",
            color = MtTheme.colors.danger,
            fontSize = 14.sp,
            lineHeight = 21.sp,
        )

        Spacer(modifier = Modifier.height(14.dp))

        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(MtTheme.colors.background, RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder sits under the text field inside the same Box; isBlank rather
                // than isEmpty means input made only of spaces still shows it.
                if (confirmText.value.isBlank()) {
                    Text(
                        text = "请输入\u201c确认导入\u201d",
                        color = MtTheme.colors.textSecondary.copy(alpha = 0.65f),
                        fontSize = 14.sp,
                    )
                }
                // Every keystroke is written straight into confirmText, so the label colour and
                // the confirm check both read the caller's current value.
                BasicTextField(
                    value = confirmText.value,
                    onValueChange = { confirmText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(
                        color = MtTheme.colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    cursorBrush = SolidColor(MtTheme.colors.primaryDark),
                )
            }
        }

        Spacer(modifier = Modifier.height(18.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // cancelImportAction runs during composition only to build and return a lambda; the
            // reset itself happens only when that lambda runs on click.
            Text(
                text = "取消",
                modifier = Modifier
                    .noRippleClickable(
                        onClick = cancelImportAction(
                            settingsViewModel,
                            showImportConfirmDialog,
                            importUri,
                            confirmText,
                        ),
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = MtTheme.colors.primaryDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // With Arrangement.End, this spacer is the only gap between the two labels, which sit
            // against the right edge.
            Spacer(modifier = Modifier.width(18.dp))
            // The confirm label is only highlighted once the exact phrase has been typed
            Text(
                text = "确定",
                modifier = Modifier
                    .noRippleClickable(
                        onClick = confirmImportAction(
                            settingsViewModel,
                            confirmText,
                            importUri,
                            onRestartApp,
                            showImportConfirmDialog,
                        ),
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (confirmText.value == "确认导入") MtTheme.colors.primaryDark else MtTheme.colors.textSecondary.copy(alpha = 0.5f),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** Closes the import confirmation and forgets the chosen backup. */
internal fun cancelImportAction(
    settingsViewModel: SettingsViewModel,
    showImportConfirmDialog: MutableState<Boolean>,
    importUri: MutableState<Uri?>,
    confirmText: MutableState<String>,
): () -> Unit = {
    settingsViewModel.clearImportPreview()
    showImportConfirmDialog.value = false
    importUri.value = null
    confirmText.value = ""
}

/** Starts the import once "确认导入" has been typed; [onRestartApp] runs after its success dialog. */
private fun confirmImportAction(
    settingsViewModel: SettingsViewModel,
    confirmText: MutableState<String>,
    importUri: MutableState<Uri?>,
    onRestartApp: () -> Unit,
    showImportConfirmDialog: MutableState<Boolean>,
): () -> Unit = {
    val uri = importUri.value
    if (confirmText.value == "确认导入" && uri != null) {
        // The Uri was copied into a local before this reset, so clearing importUri here does not
        // lose the value used on the next line. The reset also clears the preview and the typed
        // phrase, so the next time the dialog opens it starts empty.
        cancelImportAction(settingsViewModel, showImportConfirmDialog, importUri, confirmText)()
        // The import starts only after the dialog state has been cleared; onRestartApp is handed
        // to the view model rather than called here.
        settingsViewModel.importDatabase(uri, onRestartApp)
    }
}
