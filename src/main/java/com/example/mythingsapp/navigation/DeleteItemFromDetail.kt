/*
 * Forwards an item to the view model's deleteItem exactly as DeleteItem does, and does no
 * navigation after deleting.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.viewmodel.ItemViewModel

internal class DeleteItemFromDetail(private val viewModel: ItemViewModel) : (Item) -> Unit {
    override operator fun invoke(item: Item) {
        viewModel.deleteItem(item)
    }
}
