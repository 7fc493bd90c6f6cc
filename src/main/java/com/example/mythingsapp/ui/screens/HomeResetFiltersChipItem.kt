/*
 * Shows a fixed "重置" filter chip that calls onClearAll when tapped. It reads no state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HomeResetFiltersChipItem(
    private val onClearAll: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ActiveFilterChip("重置", onClearAll)
    }
}
