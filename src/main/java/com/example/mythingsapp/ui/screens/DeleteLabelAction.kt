/*
 * Click handler that records its label as the pending deletion and sets the confirm-dialog flag,
 * so nothing is deleted here.
 */
package com.example.mythingsapp.ui.screens

internal class DeleteLabelAction(
        private val  label: com.example.mythingsapp.data.Label,
        private val  labelToDelete: androidx.compose.runtime.MutableState<com.example.mythingsapp.data.Label?>,
        private val  showDeleteConfirmDialog: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        labelToDelete.value = label
        // Repeated calls rewrite the same values.
        showDeleteConfirmDialog.value = true
    }
}
