/*
 * Checks the trimmed name, saves the label, then carries a changed name over to stored references
 * and recomputes usage counts. A blank name returns silently. A name equal to another held label's
 * trimmed name sets the error message and writes nothing. Category labels take the given function
 * type, warehouse labels take the given icon text, and any other type is reset to the normal
 * function type.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType

import kotlinx.coroutines.CoroutineScope

internal class UpdateLabelTask(
    private val newName: String,
    private val viewModel: LabelViewModel,
    private val label: Label,
    private val categoryFunctionType: CategoryFunctionType,
    private val iconText: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val trimmedName = newName.trim()
        if (trimmedName.isEmpty()) return

        // The label's own id is skipped, so saving a label under its current name is not a
        // duplicate.
        val duplicate = viewModel.labels.value.find { it.id != label.id && it.name.trim() == trimmedName }
        if (duplicate != null) {
            viewModel._errorMessage.value = "\u8be5\u6807\u7b7e\u5df2\u5b58\u5728"
            return
        }

        val oldName = label.name
        val updatedLabel = when (label.type) {
            LabelType.CATEGORY -> label.copy(name = trimmedName, categoryFunctionType = categoryFunctionType)
            LabelType.WAREHOUSE -> label.copy(name = trimmedName, iconText = iconText)
            else -> label.copy(name = trimmedName, categoryFunctionType = CategoryFunctionType.NORMAL)
        }
        viewModel.repository.update(updatedLabel)

        // Renaming a label also renames the references stored elsewhere.
        if (label.type == LabelType.CATEGORY && oldName != trimmedName) {
            viewModel.itemRepository.updateCategoryName(oldName, trimmedName)
        }
        if (label.type == LabelType.WAREHOUSE && oldName != trimmedName) {
            viewModel.repository.updateWarehouseName(oldName, trimmedName)
        }

        viewModel.updateUsageCounts()
    }
}
