/*
 * Shows the active items of one warehouse as a five-column staggered grid. It drops items that are
 * neither USING nor IDLE, and items that any cost link points at, then keeps those whose warehouse
 * matches warehouseName, where a null warehouseName means items with no warehouse. A full-width
 * summary header comes first, then either an empty state or one full-width category header per
 * group followed by that group's item cards. The filtered list, groups and totals are recomputed
 * only when their inputs change.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.ui.components.ItemCard
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtPageHorizontalPadding
import com.example.mythingsapp.ui.theme.mtPageTopPadding
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding
import com.example.mythingsapp.util.formatAmount

/**
 * 仓库详情页：展示指定仓库下的激活物品列表。
 */
@Composable
fun WarehouseDetailScreen(
    warehouseName: String?,
    warehouseIconText: String? = null,
    items: List<ItemWithTotalCost>,
    allCostLinks: List<CostLink>,
    amountPrecision: AmountPrecision,
    onItemClick: (Long) -> Unit,
    onIncrementUseCount: (Item) -> Unit = {}
) {
    // Any item that appears as a linkedItemId in a cost link is hidden here, so only items that
    // stand on their own are listed and counted.
    val linkedIds = remember(allCostLinks) {
        allCostLinks.map { it.linkedItemId }.toSet()
    }

    // 按仓库过滤
    val filteredItems = remember(items, linkedIds, warehouseName) {
        items
            .filter { it.item.status == ItemStatus.USING || it.item.status == ItemStatus.IDLE }
            .filter { it.item.id !in linkedIds }
            .filter { itemWithCost ->
                val itemWarehouse = itemWithCost.item.warehouse?.takeIf { it.isNotBlank() }
                // A null or blank warehouse becomes null, so with a null warehouseName an item
                // whose warehouse is "  " still matches, while a named warehouse never matches
                // blank values.
                itemWarehouse == warehouseName
            }
    }

    // Both totals come from the filtered list, so hidden linked or inactive items add nothing to
    // the header's count or value.
    val totalQuantity = filteredItems.size
    val totalValue = filteredItems.sumOf { it.totalCost }

    val grouped = remember(filteredItems) {
        // groupBy keeps categories in the order they first appear in filteredItems, and a null or
        // blank category falls into "其他"; for example, categories "书", null, "书" give two groups,
        // "书" with two items and "其他" with one.
        filteredItems.groupBy { it.item.category.takeIf { c -> !c.isNullOrBlank() } ?: "其他" }
    }

    // With a null warehouseName the key becomes "warehouse_header_unassigned", so the header key
    // is never built from null.
    val warehouseHeaderKey = remember(warehouseName) {
        "warehouse_header_${warehouseName ?: "unassigned"}"
    }

    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(5),
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(horizontal = mtPageHorizontalPadding)
            .padding(top = mtPageTopPadding),
        contentPadding = PaddingValues(
            start = 2.dp,
            top = 2.dp,
            end = 2.dp,
            bottom = mtScrollableBottomPadding
        ),
        verticalItemSpacing = 4.dp,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A FullLine span makes the header cover all five columns instead of taking one cell.
        item(
            key = warehouseHeaderKey,
            span = StaggeredGridItemSpan.FullLine
        ) {
            WarehouseHeader(
                iconText = warehouseIconText,
                name = warehouseName,
                count = totalQuantity,
                totalValue = totalValue,
                amountPrecision = amountPrecision
            )
        }

        // When nothing passes the filters, only the header and the empty state are shown, and no
        // category headers are emitted.
        if (filteredItems.isEmpty()) {
            item(
                key = "empty_state",
                span = StaggeredGridItemSpan.FullLine
            ) {
                EmptyState(warehouseName)
            }
        } else {
            grouped.forEach { (category, groupItems) ->
                item(
                    key = "category_header_$category",
                    span = StaggeredGridItemSpan.FullLine
                ) {
                    CategoryHeaderRow(
                        category = category,
                        count = groupItems.size
                    )
                }
                // Item cards use the item id as their key, and category headers use a
                // "category_header_" prefix, so the two kinds of key stay apart in the same grid.
                items(groupItems, key = { it.item.id }) { itemWithCost ->
                    ItemCard(
                        item = itemWithCost,
                        onEditClick = { onItemClick(it.id) },
                        onDeleteClick = {},
                        compact = true,
                        amountPrecision = amountPrecision,
                        onIncrementUseCount = onIncrementUseCount
                    )
                }
            }
        }
    }
}

/**
 * Draws one category title row with a small accent bar at the start and the item count at the end.
 */
@Composable
private fun CategoryHeaderRow(
    category: String,
    count: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Corners of 99.dp on a 4×16 dp box round the ends fully, so the accent bar looks like a
        // pill.
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(16.dp)
                .background(
                    MtTheme.colors.primary.copy(alpha = 0.55f),
                    RoundedCornerShape(99.dp)
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the title all the width the count does not need, so the count stays at
        // the right end and a long category is cut to one line.
        Text(
            text = category,
            modifier = Modifier.weight(1f),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            color = MtTheme.colors.textPrimary,
            maxLines = 1
        )
        Text(
            text = "$count 件",
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            color = MtTheme.colors.textSecondary
        )
    }
}

/** The page title: the warehouse's icon and name, with its item count and total value. */
@Composable
private fun WarehouseHeader(
    iconText: String?,
    name: String?,
    count: Int,
    totalValue: Double,
    amountPrecision: AmountPrecision
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp)) {
        Text(
            text = "${iconText ?: "📦"} ${name ?: "未分配"}",
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            color = MtTheme.colors.textPrimary
        )
        Text(
            text = "$count 件 · ¥${formatAmount(totalValue, amountPrecision)}",
            fontSize = 14.sp,
            color = MtTheme.colors.textSecondary
        )
    }
}

@Composable
private fun EmptyState(warehouseName: String?) {
    Text(
        text = if (warehouseName == null) "没有未分配仓库的物品" else "该仓库暂无物品",
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        fontSize = 14.sp,
        color = MtTheme.colors.textTertiary
    )
}
