/*
 * Draws the daily-cost statistics section from a UseCostStats value and an AmountPrecision.
 * UseCostStructure lays out one card: four summary tiles in two rows, then a per-category list,
 * then a per-range list. Every amount goes through formatAmount with the same precision and gets a
 * "/天" suffix. UseCostSummaryItem splits each tile value at "/" so the number renders large and
 * the suffix small. The two item composables map a single stat onto CompactStatRow, leaving either
 * the percentage or the amount blank.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

@Composable
fun UseCostStructure(
    useCostStats: UseCostStats,
    amountPrecision: AmountPrecision
) {
    AnalysisCard {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = "日均成本分析",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Both tiles take weight(1f), so they split whatever width the 8.dp spacer leaves; the
            // second row repeats this layout so its columns line up with the first.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                UseCostSummaryItem(
                    title = "日均合计",
                    value = "${formatAmount(useCostStats.totalDailyCost, amountPrecision)}/天",
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(8.dp))

                UseCostSummaryItem(
                    title = "平均日均",
                    value = "${formatAmount(useCostStats.avgDailyCost, amountPrecision)}/天",
                    modifier = Modifier.weight(1f)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                UseCostSummaryItem(
                    title = "日均中位数",
                    value = "${formatAmount(useCostStats.medianDailyCost, amountPrecision)}/天",
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(8.dp))

                // This value contains no "/", so UseCostSummaryItem renders all of "5 件" at the
                // large size with no suffix.
                UseCostSummaryItem(
                    title = "日均物品数",
                    value = "${useCostStats.itemCount} 件",
                    modifier = Modifier.weight(1f)
                )
            }

            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "分类平均日均成本",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(7.dp))

            // An empty category list shows placeholder text instead of leaving the heading with
            // nothing under it.
            if (useCostStats.categoryDailyCostStats.isEmpty()) {
                Text(
                    text = "暂无分类日均成本数据",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                useCostStats.categoryDailyCostStats.forEach { stat ->
                    CategoryDailyCostItem(
                        stat = stat,
                        amountPrecision = amountPrecision
                    )
                    // A spacer also follows the last item, which adds 4.dp before the next
                    // heading.
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }

            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "日均成本区间分布",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(7.dp))

            // There is no empty-state text here; an empty range list draws only the heading.
            useCostStats.dailyCostRangeStats.forEach { stat ->
                DailyCostRangeItem(stat)
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

@Composable
fun UseCostSummaryItem(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // Clipping comes before background so the fill follows the rounded corners, and padding comes
    // after it so the inset stays inside the coloured area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MtTheme.colors.selectedBg)
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = title,
                color = MtTheme.colors.selectedText.copy(alpha = 0.72f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Show the amount large and the "/unit" suffix small
            val numericPart = value.split("/").getOrNull(0) ?: value
            // The split drops the "/", so it is added back here: "12.50/天" yields "/天", and a
            // value with no "/" yields "".
            val unitPart = if (value.split("/").size > 1) "/${value.split("/")[1]}" else ""

            // Bottom alignment sets the 11.sp suffix on the lower edge of the 15.sp number instead
            // of at its top.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = numericPart,
                    color = MtTheme.colors.selectedText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                // Skipping the suffix Text when it is empty avoids an empty element in the row, as
                // for the item-count tile.
                if (unitPart.isNotEmpty()) {
                    Text(
                        text = unitPart,
                        color = MtTheme.colors.selectedText.copy(alpha = 0.72f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun CategoryDailyCostItem(
    stat: CategoryDailyCostStat,
    amountPrecision: AmountPrecision
) {
    // The percentage is passed as an empty string because category rows show a count and an
    // average daily amount only.
    CompactStatRow(
        label = stat.category,
        count = "${stat.count}件",
        percentage = "",
        amount = "${formatAmount(stat.avgDailyCost, amountPrecision)}/天"
    )
}

@Composable
fun DailyCostRangeItem(stat: DailyCostRangeStat) {
    CompactStatRow(
        label = stat.name,
        count = "${stat.count}件",
        percentage = String.format("%.0f%%", stat.percentage * 100),
        amount = ""
    )
}
