/*
 * Performs the confirmed permanent delete of the staged item, then resets the dialog state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.viewmodel.ItemViewModel

private class RecycleBinConfirmDelete(
    private val itemToDelete: MutableState<Item?>,
    private val viewModel: ItemViewModel,
    private val showConfirmDialog: MutableState<Boolean>,
    private val deleteConfirmText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val item = itemToDelete.value
        // With no staged item, only the reset runs and nothing is deleted.
        if (item != null) {
            viewModel.permanentlyDeleteItem(item)
        }
        // Clearing all three values hides the dialog and empties its typed text, so the next
        // dialog opens blank.
        showConfirmDialog.value = false
        itemToDelete.value = null
        deleteConfirmText.value = ""
    }
}
