/*
 * Callback that hands a whole list of items to the view model's deleteItems in one call.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.viewmodel.ItemViewModel

internal class DeleteItemsAction(private val viewModel: ItemViewModel) : (List<Item>) -> Unit {
    override operator fun invoke(items: List<Item>) {
        viewModel.deleteItems(items)
    }
}
