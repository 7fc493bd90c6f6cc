/*
 * Builds a warehouse overview from item data: it keeps only USING or IDLE items whose ids are not
 * the linked item of any cost link, groups them by warehouse name, and turns each group into a
 * WarehouseSummary with an item count and a summed total cost. Summaries are ordered with
 * WAREHOUSE labels first by sortOrder, then warehouse names that have no such label, then the
 * no-warehouse group shown as "未分配". A header card shows totals over all summaries. A two-column
 * staggered grid shows one WarehouseCard per summary, and a click reports that summary's warehouse
 * value and icon text.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding
import com.example.mythingsapp.util.formatAmount

/**
 * Each remember block is keyed on its inputs, so the filter, grouping and ordering run again only
 * when items, labels or cost links change, not on every recomposition.
 */
@Composable
fun HomeWarehouseView(
    items: List<ItemWithTotalCost>,
    warehouseLabels: List<Label>,
    allCostLinks: List<CostLink>,
    amountPrecision: AmountPrecision,
    onWarehouseClick: (warehouseName: String?, iconText: String?) -> Unit = { _, _ -> },
) {
    // Only USING/IDLE items that are not linked by a cost link
    val linkedItemIds = remember(allCostLinks) { allCostLinks.map { it.linkedItemId }.toSet() }
    // An item is dropped either for its status or because a cost link names it as linkedItemId;
    // for example, a USING item whose id is in linkedItemIds is dropped.
    val unlinkedItems = remember(items, linkedItemIds) {
        items.filter { it.item.status == ItemStatus.USING || it.item.status == ItemStatus.IDLE }
            .filter { it.item.id !in linkedItemIds }
    }

    // Group by warehouse name
    val itemsByWarehouse = remember(unlinkedItems, warehouseLabels) {
        // groupBy keeps the order in which warehouse names first appear; items whose warehouse is
        // null all go under the null key.
        unlinkedItems.groupBy { it.item.warehouse }
    }

    // Labeled warehouses by sortOrder, then unlabeled ones, then unassigned last
    val summaries = remember(itemsByWarehouse, warehouseLabels) {
        val result = mutableListOf<WarehouseSummary>()
        // Only WAREHOUSE labels take part; sortedBy is stable, so labels with equal sortOrder keep
        // their input order.
        val orderedWarehouses = warehouseLabels
            .filter { it.type == LabelType.WAREHOUSE }
            .sortedBy { it.sortOrder }
        for (label in orderedWarehouses) {
            val warehouseItems = itemsByWarehouse[label.name]
            // A labeled warehouse with no remaining items gets no summary, so empty warehouses
            // never get a card.
            if (!warehouseItems.isNullOrEmpty()) {
                result.add(
                    WarehouseSummary(
                        name = label.name,
                        warehouseValue = label.name,
                        iconText = label.iconText,
                        itemCount = warehouseItems.size,
                        totalCost = warehouseItems.sumOf { it.totalCost },
                    )
                )
            }
        }
        // Warehouses with items not in labels + null => "未分配"
        for ((name, grp) in itemsByWarehouse) {
            // Names that match a WAREHOUSE label were added by the first loop, and the null name
            // is handled below, so each group lands in exactly one of the three passes.
            if (name != null && warehouseLabels.none { it.type == LabelType.WAREHOUSE && it.name == name } && grp.isNotEmpty()) {
                result.add(
                    WarehouseSummary(
                        name = name,
                        warehouseValue = name,
                        iconText = null,
                        itemCount = grp.size,
                        totalCost = grp.sumOf { it.totalCost },
                    )
                )
            }
        }
        // This summary has a warehouseValue of null, so clicking it reports null and not the
        // display name "未分配".
        itemsByWarehouse[null]?.let { unnamed ->
            result.add(
                WarehouseSummary(
                    name = "未分配",
                    warehouseValue = null,
                    iconText = null,
                    itemCount = unnamed.size,
                    totalCost = unnamed.sumOf { it.totalCost },
                )
            )
        }
        result
    }
    // The header totals are taken from the summaries, so they equal the sum of the cards. For
    // example, summaries with 3 items at 100 and 2 items at 50 give "2个仓库 · 5件 · ¥150" after
    // formatAmount.
    val warehouseCount = summaries.size
    val totalItemCount = summaries.sumOf { it.itemCount }
    val totalCost = summaries.sumOf { it.totalCost }

    Column(modifier = Modifier.fillMaxSize()) {
        // Title card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp, bottom = 8.dp)
                .heightIn(min = 68.dp)
                .shadow(elevation = 2.dp, shape = RoundedCornerShape(18.dp)),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(
                containerColor = MtTheme.colors.card,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // Card elevation is set to 0, so the only shadow is the one from the modifier, drawn
            // with the same 18dp shape as the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "仓库总览",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MtTheme.colors.textPrimary,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "${warehouseCount}个仓库 · ${totalItemCount}件 · ¥${formatAmount(totalCost, amountPrecision)}",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    color = MtTheme.colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Waterflow grid — 2 columns
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            contentPadding = PaddingValues(top = 4.dp, bottom = mtScrollableBottomPadding),
            verticalItemSpacing = 10.dp,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The key pairs warehouseValue with name. The unassigned entry is (null, "未分配"), so it
            // cannot clash with a real warehouse named "未分配", whose key is ("未分配", "未分配").
            items(summaries, key = { it.warehouseValue to it.name }) { summary ->
                WarehouseCard(
                    summary = summary,
                    precision = amountPrecision,
                    onClick = { onWarehouseClick(summary.warehouseValue, summary.iconText) },
                )
            }
        }
    }
}

/**
 * Draws one summary as a card with an icon and name on the first row and the count and formatted
 * cost below; the whole card area calls onClick.
 */
@Composable
internal fun WarehouseCard(
    summary: WarehouseSummary,
    precision: AmountPrecision,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 72.dp)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(18.dp)),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = MtTheme.colors.card,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The click modifier comes before padding, so taps on the padded edge also reach onClick,
        // without a ripple.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable { onClick() }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unlabeled and unassigned summaries always have a null iconText, so they show the
                // box emoji.
                Text(
                    text = summary.iconText ?: "📦",
                    fontSize = 16.sp,
                    modifier = Modifier.offset(y = (-1).dp),
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Long warehouse names stay on one line and end in an ellipsis, so a card in a
                // narrow column does not grow taller.
                Text(
                    text = summary.name,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    color = MtTheme.colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // This uses the same format as the header line, applied to one summary.
            Text(
                text = "${summary.itemCount}件 · ¥${formatAmount(summary.totalCost, precision)}",
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = MtTheme.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
