/*
 * Dismisses the add-label dialog and resets its inputs: it closes the dialog, clears the name and
 * sets the function type back to NORMAL.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.CategoryFunctionType

internal class CancelAddLabel(
    private val showAddDialog: MutableState<Boolean>,
    private val newLabelText: MutableState<String>,
    private val selectedNewLabelFunctionType: MutableState<CategoryFunctionType>
) : Function0<Unit> {
    override fun invoke() {
        showAddDialog.value = false
        newLabelText.value = ""
        // Resetting the type here means the next add starts from NORMAL instead of the last choice
        // made.
        selectedNewLabelFunctionType.value = CategoryFunctionType.NORMAL
    }
}
