/*
 * Shows the selected sort option as a filter chip with text from toFilterText, and a tap calls
 * onSortClear. It reads only the SortOption value.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.mythingsapp.viewmodel.ItemViewModel

internal class HomeSortChipItem(
    private val selectedSort: ItemViewModel.SortOption,
    private val onSortClear: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ActiveFilterChip(
            selectedSort.toFilterText(),
            onSortClear,
        )
    }
}
