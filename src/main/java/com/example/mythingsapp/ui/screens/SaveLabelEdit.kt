/*
 * Saves a label edit: with a non-blank name, it passes the label, new name, selected function type
 * and an optional icon to the view model's update.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.viewmodel.LabelViewModel

private class SaveLabelEdit(
    private val viewModel: LabelViewModel,
    private val editText: MutableState<String>,
    private val selectedType: State<LabelType>,
    private val editIconText: MutableState<String>,
    private val editingLabel: MutableState<Label?>,
    private val selectedFunctionType: MutableState<CategoryFunctionType>
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only names such as "  " also stop the save, so the view model is never
        // called.
        if (editText.value.isBlank()) return
        // Only warehouse labels carry an icon; blank input counts as no icon
        val icon = if (selectedType.value == LabelType.WAREHOUSE) {
            editIconText.value.takeUnless(String::isBlank)
        } else {
            null
        }
        // A null editingLabel throws NullPointerException here, so a label must be set before
        // invoking.
        viewModel.updateLabel(
            editingLabel.value!!,
            editText.value,
            selectedFunctionType.value,
            icon
        )
    }
}
