package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class HomeCategoryChipItem(
    private val category: String,
    private val onCategoryClear: (String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Keep the same clear action as long as the callback and the category stay unchanged
        val function = remember(onCategoryClear, category) {
            HomeClearCategoryAction(onCategoryClear, category)
        }
        ActiveFilterChip(category, function)
    }
}
