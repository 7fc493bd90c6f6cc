/*
 * Shows the search query as a chip prefixed with "搜索：", and a tap calls onSearchClear. An empty
 * query still shows the prefix.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HomeSearchChipItem(
    private val searchQuery: String,
    private val onSearchClear: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ActiveFilterChip(
            "搜索：${searchQuery}",
            onSearchClear,
        )
    }
}
