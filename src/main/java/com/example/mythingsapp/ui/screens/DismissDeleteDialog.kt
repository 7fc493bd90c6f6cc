/*
 * Cancels a pending deletion: hides the confirmation dialog and clears the chosen label, leaving
 * the view model untouched.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.Label

private class DismissDeleteDialog(
    private val showDeleteConfirmDialog: MutableState<Boolean>,
    private val labelToDelete: MutableState<Label?>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmDialog.value = false
        labelToDelete.value = null
    }
}
