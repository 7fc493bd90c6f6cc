/*
 * Shows the active timeline filters as one horizontally scrolling row of removable chips, followed
 * by a clear-all chip. The row holds no state: each chip's remove action only calls back to the
 * caller, which must update the selected sets or query for that chip to disappear.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** 筛选条件 chips 行 */
@Composable
fun FilterChipRow(
    selectedEventTypes: Set<TimelineEventType>,
    selectedCategories: Set<String>,
    searchQuery: String,
    onRemoveEventType: (TimelineEventType) -> Unit,
    onRemoveCategory: (String) -> Unit,
    onClearSearch: () -> Unit,
    onClearAll: () -> Unit
) {
    // Chip order is fixed: event types, then categories, then the search term, then clear-all,
    // which is shown even when nothing is selected.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // 事件类型标签
        selectedEventTypes.forEach { type ->
            val label = when (type) {
                // This exhaustive when has no else branch, so adding a TimelineEventType value
                // will not compile until it gets a label here.
                TimelineEventType.PURCHASE -> "买入"
                TimelineEventType.START_USE -> "开始"
                TimelineEventType.EXPIRE -> "到期"
                TimelineEventType.FINISH -> "用完"
                TimelineEventType.SOLD -> "售出"
                TimelineEventType.WARRANTY -> "保修"
            }
            // The kind prefix keeps keys unique across groups, so "event_PURCHASE" and a category
            // named PURCHASE ("category_PURCHASE") don't collide.
            item(key = "event_$type") {
                TimelineFilterChip(label = label, onRemove = { onRemoveEventType(type) })
            }
        }

        // 分类标签
        selectedCategories.forEach { category ->
            item(key = "category_$category") {
                TimelineFilterChip(label = category, onRemove = { onRemoveCategory(category) })
            }
        }

        // 搜索词标签
        if (searchQuery.isNotBlank()) {
            // A whitespace-only query such as "  " shows no chip, but a shown chip uses the query
            // untrimmed.
            item(key = "search") {
                TimelineFilterChip(label = searchQuery, onRemove = onClearSearch)
            }
        }

        // 清空按钮
        item(key = "clear_all") {
            TimelineFilterChip(label = "清空", onRemove = onClearAll, isClearAll = true)
        }
    }
}
