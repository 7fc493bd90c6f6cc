/*
 * Opens the import picker filtered to the application/zip MIME type. The launcher's callback
 * receives the picked Uri, or null.
 */
package com.example.mythingsapp.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class SettingsImportBackupAction(
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {
    override fun invoke() {
        importLauncher.launch(arrayOf("application/zip"))
    }
}
