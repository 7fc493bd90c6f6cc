package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsScreenSettingsScreenClosure2x4x2(
    private val settingsViewModel: SettingsViewModel,
    private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        val timeStr = settingsViewModel.generateBackupFileName()
        exportLauncher.launch(timeStr)
    }
}
