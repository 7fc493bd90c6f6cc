/*
 * Shows a horizontal strip of removable chips, one for each active filter: each selected category,
 * a non-default sort, a non-blank search query and a date range, followed by a clear-all pill. The
 * caller owns all filter state and passes one callback per chip. Tapping a chip only calls its
 * callback, so the strip changes only when the caller recomposes it with new values. Extension
 * functions at the end turn sort options and date bounds into chip labels.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.viewmodel.ItemViewModel

import java.util.Calendar

@Composable
fun HomeActiveFilters(
    hasActiveFilters: Boolean,
    selectedCategories: Set<String>,
    selectedSort: ItemViewModel.SortOption,
    searchQuery: String,
    dateRange: Pair<Long?, Long?>?,
    onCategoryClear: (String) -> Unit,
    onSortClear: () -> Unit,
    onSearchClear: () -> Unit,
    onDateClear: () -> Unit,
    onClearAll: () -> Unit
) {
    // Only the caller's flag decides whether anything shows, so if it is false while categories
    // are selected, the whole strip still disappears.
    if (!hasActiveFilters) return

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Chips follow the set's iteration order and are added as unkeyed lazy items, so they are
        // identified by position.
        selectedCategories.forEach { category ->
            item {
                ActiveFilterChip(
                    text = category,
                    onClear = HomeClearCategoryAction(onCategoryClear, category)
                )
            }
        }
        // The default sort order gets no chip
        if (selectedSort != ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD) {
            item {
                ActiveFilterChip(
                    text = selectedSort.toFilterText(),
                    onClear = onSortClear
                )
            }
        }
        // A query made only of spaces counts as empty and gets no chip.
        if (searchQuery.isNotBlank()) {
            item {
                ActiveFilterChip(
                    text = "“$searchQuery”",
                    onClear = onSearchClear
                )
            }
        }
        // A pair whose bounds are both null still produces a chip, labelled with both placeholder
        // words.
        if (dateRange != null) {
            item {
                ActiveFilterChip(
                    text = dateRange.toDateRangeText(),
                    onClear = onDateClear
                )
            }
        }
        // The clear-all pill is always the last item and appears whenever the strip is shown, even
        // if no other chip does.
        item {
            val itemBg = MtTheme.colors.card

            Surface(
                shape = RoundedCornerShape(12.dp),
                color = itemBg
            ) {
                Row(
                    modifier = Modifier
                        .height(28.dp)
                        .noRippleClickable(onClick = onClearAll)
                        .padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "清空筛选器",
                        color = MtTheme.colors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                    )
                }
            }
        }
    }
}

@Composable
fun ActiveFilterChip(
    text: String,
    onClear: () -> Unit
) {
    val itemBg = MtTheme.colors.card

    Surface(
        shape = RoundedCornerShape(12.dp),
        color = itemBg
    ) {
        // Clickable comes before padding in the modifier chain, so the padded area of the
        // 28dp-high row also takes taps.
        Row(
            modifier = Modifier
                .height(28.dp)
                .noRippleClickable(onClick = { onClear() })
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = MtTheme.colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The icon has no click handler of its own, so a tap anywhere on the chip, not just on
            // the icon, calls onClear.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "清除",
                modifier = Modifier.size(14.dp),
                tint = MtTheme.colors.textTertiary
            )
        }
    }
}

/**
 * The when has no else branch, so adding a SortOption value fails compilation here until it gets a
 * label.
 */
fun ItemViewModel.SortOption.toFilterText(): String {
    return when (this) {
        ItemViewModel.SortOption.PURCHASE_OLD_TO_NEW -> "购买时间从早到晚"
        ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD -> "购买时间从晚到早"
        ItemViewModel.SortOption.PRICE_LOW_TO_HIGH -> "价格从低到高"
        ItemViewModel.SortOption.PRICE_HIGH_TO_LOW -> "价格从高到低"
        ItemViewModel.SortOption.DAILY_LOW_TO_HIGH -> "日均从低到高"
        ItemViewModel.SortOption.DAILY_HIGH_TO_LOW -> "日均从高到低"
    }
}

/**
 * Each null bound becomes a placeholder word, so an open start gives a label like the start word,
 * a hyphen, then the end's six digits.
 */
fun Pair<Long?, Long?>.toDateRangeText(): String {
    val start = first?.toShortDateText() ?: "开始"
    val end = second?.toShortDateText() ?: "结束"
    return "$start-$end"
}

// Formats as yyMMdd
fun Long.toShortDateText(): String {
    // The device's default time zone decides which calendar day a timestamp falls on.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Calendar months start at zero, so a year ending in 07, month index 0 and day 9 format as
    // 070109.
    val year = calendar.get(Calendar.YEAR) % 100
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    return String.format("%02d%02d%02d", year, month, day)
}
