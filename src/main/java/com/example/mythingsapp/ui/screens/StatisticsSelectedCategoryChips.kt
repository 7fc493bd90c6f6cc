/*
 * LazyRow content that reads the shared category set when run and writes a new set back on each
 * chip click, so the row and the filter change together.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class StatisticsSelectedCategoryChips(
    private val selectedCategories: MutableState<Set<String>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // One removable chip per selected category, followed by a chip that clears the selection
        for (category in selectedCategories.value) {
            lazyRow.item {
                ActiveFilterChip(
                    category,
                    remember(selectedCategories, category) {
                        {
                            // Writes a new set without the category, so {A, B} becomes {B}; chips
                            // keep the order categories were added because Kotlin's set plus and
                            // minus keep insertion order.
                            selectedCategories.value = selectedCategories.value - category
                        }
                    }
                )
            }
        }
        lazyRow.item {
            ActiveFilterChip(
                "清空",
                remember(selectedCategories) { { selectedCategories.value = emptySet() } }
            )
        }
    }
}
