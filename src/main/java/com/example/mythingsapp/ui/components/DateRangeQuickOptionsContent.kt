/*
 * Fills a lazy row with one selectable chip per quick date range option, serving as the
 * LazyListScope content lambda for that row.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.lazy.LazyListScope

class DateRangeQuickOptionsContent(
    private val quickOptions: List<DateRangeQuickOption>,
    private val getQuickOptionText: (DateRangeQuickOption) -> String,
    private val selectedQuickOption: DateRangeQuickOption?,
    private val onQuickOptionSelected: (DateRangeQuickOption) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Chips appear in list order, and an empty list adds no items.
     */
    override fun invoke(lazyRow: LazyListScope) {
        // One row item per quick option, without keys or content types
        for (quickOption in quickOptions) {
            lazyRow.item {
                // A chip shows as selected only when its option equals selectedQuickOption, so a
                // null selection marks none.
                MtFilterOptionChip(
                    text = getQuickOptionText(quickOption),
                    selected = selectedQuickOption == quickOption,
                    onClick = { onQuickOptionSelected(quickOption) }
                )
            }
        }
    }
}
