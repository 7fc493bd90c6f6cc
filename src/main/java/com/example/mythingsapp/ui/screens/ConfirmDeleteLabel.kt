/*
 * Confirms a deletion: deletes the chosen label through the view model, then hides the dialog and
 * clears the choice.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.viewmodel.LabelViewModel

private class ConfirmDeleteLabel(
    private val viewModel: LabelViewModel,
    private val labelToDelete: MutableState<Label?>,
    private val showDeleteConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no chosen label this throws before the dialog state changes.
        viewModel.deleteLabel(labelToDelete.value!!)
        showDeleteConfirmDialog.value = false
        labelToDelete.value = null
    }
}
