package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class HomeActiveFiltersHomeActiveFiltersClosure1x1x1(
    private val category: String,
    private val onCategoryClear: (String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Keep the same clear action as long as the callback and the category stay unchanged
        val function = remember(onCategoryClear, category) {
            HomeActiveFiltersHomeActiveFiltersClosure1x1x1x1x1(onCategoryClear, category)
        }
        ActiveFilterChip(category, function)
    }
}
