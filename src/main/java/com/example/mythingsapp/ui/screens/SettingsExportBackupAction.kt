/*
 * Launches the export contract with the view model's backup file name as input. The launcher's own
 * callback receives the resulting Uri, which may be null.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsExportBackupAction(
    private val settingsViewModel: SettingsViewModel,
    private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        exportLauncher.launch(settingsViewModel.generateBackupFileName())
    }
}
