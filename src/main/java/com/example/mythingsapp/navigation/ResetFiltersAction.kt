/*
 * Restores the default filters in one call: no status, no categories, newest-purchase-first
 * sorting, an empty search and no date range.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.viewmodel.ItemViewModel

internal class ResetFiltersAction(private val viewModel: ItemViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.selectStatus(null)
        viewModel.clearCategories()
        viewModel.selectSort(ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD)
        viewModel.setSearchQuery("")
        viewModel.clearDateRange()
    }
}
