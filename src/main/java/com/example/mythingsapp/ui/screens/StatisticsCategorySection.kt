/*
 * Renders the category asset-structure card. It shows a placeholder line when there are no stats;
 * otherwise it shows one CategoryItem per stat, each followed by 6 dp of spacing. Each item is a
 * compact row of category, count, percentage and amount above a full-width progress bar.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.util.formatAmount

@Composable
fun CategoryStructure(
    categoryStats: List<CategoryStat>,
    amountPrecision: AmountPrecision
) {
    AnalysisCard {
        Column {
            Text(
                text = "分类资产结构",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(10.dp))

            if (categoryStats.isEmpty()) {
                Text(
                    text = "暂无分类资产数据",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                // Items keep the list's order, which calculateStatistics sorts by total amount,
                // largest first.
                categoryStats.forEach { stat ->
                    CategoryItem(stat, amountPrecision)
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}

@Composable
fun CategoryItem(
    stat: CategoryStat,
    amountPrecision: AmountPrecision
) {
    Column(
        modifier = Modifier.padding(horizontal = 0.dp)
    ) {
        CompactStatRow(
            label = stat.category,
            count = "${stat.count}件",
            percentage = String.format("%.0f%%", stat.percentage * 100),
            amount = formatAmount(stat.totalAmount, amountPrecision)
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The bar takes the same unscaled fraction, so its fill matches the percentage text.
        CustomProgressBar(
            progress = stat.percentage,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
