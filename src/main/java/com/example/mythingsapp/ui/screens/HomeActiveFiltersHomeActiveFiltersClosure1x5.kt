package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HomeActiveFiltersHomeActiveFiltersClosure1x5(
    private val onClearAll: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ActiveFilterChip("重置", onClearAll)
    }
}
