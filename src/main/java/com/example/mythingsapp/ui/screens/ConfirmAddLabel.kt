/*
 * Sends a new label to the view model when the entered name is not blank, together with the chosen
 * function type. It does nothing for an empty or whitespace-only name. It does not close the
 * dialog or clear the fields.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.viewmodel.LabelViewModel

internal class ConfirmAddLabel(
    private val viewModel: LabelViewModel,
    private val newLabelText: MutableState<String>,
    private val selectedType: State<LabelType>,
    private val newLabelIconText: MutableState<String>,
    private val selectedNewLabelFunctionType: MutableState<CategoryFunctionType>
) : Function0<Unit> {
    override fun invoke() {
        // A name such as "   " is rejected. An accepted name is passed exactly as newLabelText
        // holds it, with no trimming here.
        if (newLabelText.value.isNotBlank()) {
            // Only warehouse labels carry an icon text, and only when it is not blank
            viewModel.addLabel(newLabelText.value, selectedNewLabelFunctionType.value, if (selectedType.value == LabelType.WAREHOUSE) newLabelIconText.value.takeIf { it.isNotBlank() } else null)
        }
    }
}
