/*
 * Produces the filtered, cost-annotated and sorted item list from eight upstream flows joined with
 * combineTransform. Nothing is emitted until every flow has produced a value; after that, any new
 * value from one flow recomputes the whole list. Each recomputation filters the items, adds each
 * item's additional costs and the costs of its included linked items, then sorts by the selected
 * option. The view model is used only for the two daily-cost orders.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

class ItemsWithTotalCostFlow(
    private val flows: Array<out Flow<Any?>>,
    private val model: ItemViewModel
) : Flow<List<ItemWithTotalCost>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<ItemWithTotalCost>>) {
        // The casts depend on the flows arriving in exactly this order: items, category set,
        // status, keyword, purchase range, sort option, additional costs, cost links. Reordering
        // the array breaks them at runtime.
        collector.emitAll(combineTransform(*flows) { array: Array<Any?> ->
            val rows = array[0] as List<Item>
            val categories = array[1] as Set<String>
            val status = array[2] as ItemStatus?
            val keyword = array[3] as String
            val purchaseRange = array[4] as Pair<Long?, Long?>?
            val sortOption = array[5] as ItemViewModel.SortOption
            val adds = array[6] as List<AdditionalCost>
            val links = array[7] as List<CostLink>

            val afterCategory = if (categories.isEmpty()) rows else rows.filter { it.category in categories }
            val afterStatus = status?.let { target ->
                afterCategory.filter { it.status == target }
            } ?: afterCategory
            val afterKeyword = if (keyword.isBlank()) afterStatus else afterStatus.filter { it.name.contains(keyword, ignoreCase = true) }
            val afterPurchase = purchaseRange?.let { (start, end) ->
                afterKeyword.filter { item ->
                    val ts = item.purchaseDate
                    (start == null || ts >= start) && (end == null || ts <= end)
                }
            } ?: afterKeyword

            val addTotals = adds.groupBy { it.itemId }.mapValues { entry ->
                entry.value.sumOf { it.amount }
            }
            // Cost of each included linked item (with its additional costs) is added to its main item
            val groupedByMain = mutableMapOf<Long, Double>()
            links.forEach { link ->
                if (link.includeInCost) {
                    // Linked items are looked up in the unfiltered rows, so a linked item hidden
                    // by the filters still adds its cost to its main item.
                    val attached = rows.firstOrNull { it.id == link.linkedItemId }
                    if (attached != null) {
                        val attachedCost = attached.totalPrice + (addTotals[link.linkedItemId] ?: 0.0)
                        groupedByMain[link.mainItemId] = (groupedByMain[link.mainItemId] ?: 0.0) + attachedCost
                    }
                }
            }
            val mainItemIdsWithLinkedCost = links.filter { it.includeInCost }.map { it.mainItemId }.toSet()

            // Every item that passes the filters gets a row, linked items included. For example, a
            // main item priced 100 with 20 of extra costs and one included linked item priced 50
            // with 10 of extra costs gets a total of 180.
            val withTotal = afterPurchase.map { item ->
                val ownCost = item.totalPrice + (addTotals[item.id] ?: 0.0)
                val totalCost = ownCost + (groupedByMain[item.id] ?: 0.0)
                ItemWithTotalCost(
                    item = item,
                    totalCost = totalCost,
                    hasIncludedLinkedCost = item.id in mainItemIdsWithLinkedCost
                )
            }

            // The when covers every SortOption, so adding an option fails to compile until a
            // branch is added here. sortedWith returns a new list and keeps items with equal keys
            // in their existing order.
            val sorted = when (sortOption) {
                ItemViewModel.SortOption.PURCHASE_OLD_TO_NEW -> withTotal.sortedWith(PurchaseOldToNewComparator())
                ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD -> withTotal.sortedWith(PurchaseNewToOldComparator())
                ItemViewModel.SortOption.PRICE_LOW_TO_HIGH -> withTotal.sortedWith(PriceLowToHighComparator())
                ItemViewModel.SortOption.PRICE_HIGH_TO_LOW -> withTotal.sortedWith(PriceHighToLowComparator())
                ItemViewModel.SortOption.DAILY_LOW_TO_HIGH -> withTotal.sortedWith(DailyCostLowToHighComparator(model))
                ItemViewModel.SortOption.DAILY_HIGH_TO_LOW -> withTotal.sortedWith(DailyCostHighToLowComparator(model))
            }
            emit(sorted)
        })
    }
}
