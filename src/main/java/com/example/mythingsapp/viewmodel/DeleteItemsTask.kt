/*
 * Deletes the given items one at a time through ItemViewModel.deleteItem, in list order. If one
 * deletion throws, the items after it are not deleted.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.Item

import kotlinx.coroutines.CoroutineScope

internal class DeleteItemsTask(
    private val items: List<Item>,
    private val viewModel: ItemViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        items.forEach { item ->
            viewModel.deleteItem(item)
        }
    }
}
