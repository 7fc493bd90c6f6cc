/*
 * Callback that forwards whichever SortOption it receives straight to the view model's selectSort.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.viewmodel.ItemViewModel

internal class SelectSortAction(private val viewModel: ItemViewModel) : (ItemViewModel.SortOption) -> Unit {
    override operator fun invoke(sortOption: ItemViewModel.SortOption) {
        viewModel.selectSort(sortOption)
    }
}
