/*
 * Builds a statistics card for items priced per use, reading counts, averages, a median and two
 * lists from PerUseCostStats. Amounts go through formatAmount at the caller's precision and get a
 * per-use suffix; PerUseCostSummaryItem then splits that suffix off the formatted string to draw
 * it smaller. Category and cost-range rows both delegate to CompactStatRow, passing empty strings
 * for the column each one does not show.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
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
fun StatisticsPerUseCostSection(
    stats: PerUseCostStats,
    amountPrecision: AmountPrecision,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        AnalysisCard {
            Column {
                Text("次数成本分析", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(12.dp))
                // A zero item count shows only the placeholder and skips every later block,
                // including the range distribution.
                if (stats.itemCount == 0) {
                    Text(
                        "暂无按次计价物品",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both tiles take weight 1f, so they split the row width equally after the
                        // 12dp spacer.
                        PerUseCostSummaryItem("按次物品", "${stats.itemCount} 件", Modifier.weight(1f))
                        Spacer(Modifier.width(12.dp))
                        // toInt() drops any fractional part, so a total of 12.7 would show as 12.
                        PerUseCostSummaryItem("总使用次数", "${stats.totalUseCount.toInt()} 次", Modifier.weight(1f))
                    }
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The "/次" suffix added here is the slash PerUseCostSummaryItem splits on
                        // to draw the unit smaller.
                        PerUseCostSummaryItem(
                            "平均次均",
                            "${formatAmount(stats.averagePerUseCost, amountPrecision)}/次",
                            Modifier.weight(1f),
                        )
                        Spacer(Modifier.width(12.dp))
                        PerUseCostSummaryItem(
                            "次均中位数",
                            "${formatAmount(stats.medianPerUseCost, amountPrecision)}/次",
                            Modifier.weight(1f),
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                    Text("分类平均次均成本", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(7.dp))
                    // The category list can be empty even when itemCount is above zero, so it
                    // needs its own placeholder.
                    if (stats.categoryAveragePerUseCosts.isNotEmpty()) {
                        stats.categoryAveragePerUseCosts.forEach {
                            CategoryPerUseCostItem(it, amountPrecision)
                            Spacer(Modifier.height(4.dp))
                        }
                    } else {
                        Text(
                            "暂无分类次数成本数据",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                    Text("次数成本区间分布", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(7.dp))
                    // No placeholder covers this list, so an empty distribution leaves the heading
                    // with nothing under it.
                    stats.costRangeDistribution.forEach {
                        PerUseCostRangeItem(it)
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun PerUseCostSummaryItem(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MtTheme.colors.selectedBg)
                .padding(6.dp),
    ) {
        Column {
            Text(
                title,
                color = MtTheme.colors.selectedText.copy(alpha = 0.72f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
            )
            Spacer(Modifier.height(2.dp))
            // Splits a value like "12.50/次" into the amount and a smaller unit suffix
            val parts = value.split("/")
            val valuePart = parts.getOrNull(0) ?: value
            // A value without a slash, such as "3 件", leaves the unit empty and only the amount is
            // drawn.
            val unitPart = if (parts.size > 1) "/" + parts[1] else ""
            // Bottom alignment keeps the smaller unit text on the same baseline area as the larger
            // amount instead of floating at the top.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    valuePart,
                    color = MtTheme.colors.selectedText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
                // The empty-unit case is skipped here so no zero-width Text is added after plain
                // counts.
                if (unitPart.isNotEmpty()) {
                    Text(
                        unitPart,
                        color = MtTheme.colors.selectedText.copy(alpha = 0.72f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Percentage is passed empty because category rows show a count and an average cost but no share.
 */
@Composable
fun CategoryPerUseCostItem(
    stat: CategoryPerUseCostStat,
    amountPrecision: AmountPrecision,
) {
    CompactStatRow(
        label = stat.category,
        count = "${stat.count}件",
        percentage = "",
        amount = "${formatAmount(stat.avgPerUseCost, amountPrecision)}/次",
    )
}

@Composable
fun PerUseCostRangeItem(stat: PerUseCostRangeStat) {
    // Amount is passed empty since range rows show a count and a share but no cost.
    CompactStatRow(
        label = stat.name,
        count = "${stat.count}件",
        percentage = String.format("%.0f%%", stat.percentage * 100),
        amount = "",
    )
}
