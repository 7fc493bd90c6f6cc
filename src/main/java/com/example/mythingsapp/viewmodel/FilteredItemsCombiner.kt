/*
 * Applies up to four filters in turn: the category set, the status, a case-insensitive name search
 * and the purchase-date range. An empty set, a null status, a blank query or a null range skips
 * that filter.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus

internal class FilteredItemsCombiner :
    suspend (List<Item>, Set<String>, ItemStatus?, String, Pair<Long?, Long?>?) -> List<Item> {
    override suspend fun invoke(
        items: List<Item>,
        selectedCategories: Set<String>,
        selectedStatus: ItemStatus?,
        searchQuery: String,
        dateRange: Pair<Long?, Long?>?
    ): List<Item> {
        var filtered = items
        if (selectedCategories.isNotEmpty()) {
            filtered = filtered.filter { it.category in selectedCategories }
        }
        if (selectedStatus != null) {
            filtered = filtered.filter { it.status == selectedStatus }
        }
        if (searchQuery.isNotBlank()) {
            filtered = filtered.filter { it.name.contains(searchQuery, ignoreCase = true) }
        }
        // Both bounds are inclusive, and a null bound leaves that side open. With the range (100,
        // null), an item bought at 100 passes and one bought at 99 does not.
        dateRange?.let { (start, end) ->
            filtered = filtered.filter {
                (start == null || it.purchaseDate >= start) &&
                        (end == null || it.purchaseDate <= end)
            }
        }
        return filtered
    }
}
