/*
 * Sets sorting back to PURCHASE_NEW_TO_OLD, the same default that ResetFiltersAction applies, and
 * leaves all other filters as they are.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.viewmodel.ItemViewModel

internal class ResetSortAction(private val viewModel: ItemViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.selectSort(ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD)
    }
}
