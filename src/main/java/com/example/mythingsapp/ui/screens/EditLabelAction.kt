/*
 * Click handler that puts its label into the shared editing state and turns the edit-dialog flag
 * on.
 */
package com.example.mythingsapp.ui.screens

internal class EditLabelAction(
        private val  label: com.example.mythingsapp.data.Label,
        private val  editingLabel: androidx.compose.runtime.MutableState<com.example.mythingsapp.data.Label?>,
        private val  showEditDialog: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        editingLabel.value = label
        // Calling it again rewrites the identical values.
        showEditDialog.value = true
    }
}
