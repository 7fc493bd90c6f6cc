/*
 * Closes the label edit dialog by clearing its visibility flag and forgetting the label being
 * edited, so no stale label lingers.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.Label

private class ResetEditDialog(
    private val showEditDialog: MutableState<Boolean>,
    private val editingLabel: MutableState<Label?>
) : () -> Unit {
    override fun invoke() {
        showEditDialog.value = false
        editingLabel.value = null
    }
}
