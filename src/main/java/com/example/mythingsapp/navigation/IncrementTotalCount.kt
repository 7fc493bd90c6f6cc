/*
 * Passes the view model a copy of the item with its total count raised by one; a null count is
 * treated as 0.0 and becomes 1.0.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.viewmodel.ItemViewModel

class IncrementTotalCount(private val viewModel: ItemViewModel) : Function1<Item, Unit> {
    override operator fun invoke(item: Item) {
        viewModel.updateItem(item.copy(totalCount = (item.totalCount ?: 0.0) + 1.0))
    }
}
