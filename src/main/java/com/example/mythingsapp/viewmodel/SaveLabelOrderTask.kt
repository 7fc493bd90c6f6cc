package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.Label

import kotlinx.coroutines.CoroutineScope

// Stores each label's position in the given list as its sort order.
internal class SaveLabelOrderTask(
    private val labels: List<Label>,
    private val viewModel: LabelViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        labels.forEachIndexed { index, label ->
            viewModel.repository.updateSortOrder(label.id, index)
        }
    }
}
