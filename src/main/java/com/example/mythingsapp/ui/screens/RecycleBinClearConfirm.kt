/*
 * Dismisses the confirm dialog without deleting anything.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

import com.example.mythingsapp.data.Item

private class RecycleBinClearConfirm(
    private val showConfirmDialog: MutableState<Boolean>,
    private val itemToDelete: MutableState<Item?>,
    private val deleteConfirmText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Runs the same reset as the confirm path, minus the delete call, so the staged item and
        // typed text are both cleared.
        showConfirmDialog.value = false
        itemToDelete.value = null
        deleteConfirmText.value = ""
    }
}
