/*
 * Renders a card of per-price-range statistics, or a placeholder message when no range holds any
 * items or amount. PriceRangeStructure chooses between the list and the placeholder, and hands
 * each range to PriceRangeItem. PriceRangeItem turns count, percentage and total into the strings
 * that CompactStatRow shows.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.util.formatAmount

@Composable
fun PriceRangeStructure(priceRangeStats: List<PriceRangeStat>, amountPrecision: AmountPrecision) {
    AnalysisCard {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("价格区间分布", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(10.dp))
            // A range counts as data if it has items or a positive total. An empty list, or one
            // where every range is zero, shows the placeholder instead.
            if (priceRangeStats.any { it.count > 0 || it.totalAmount > 0.0 }) {
                // Every row, including the last, is followed by a 6 dp gap.
                priceRangeStats.forEach { stat -> PriceRangeItem(stat, amountPrecision); Spacer(modifier = Modifier.height(6.dp)) }
            } else {
                Text("暂无持有资产价格区间数据", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
fun PriceRangeItem(stat: PriceRangeStat, amountPrecision: AmountPrecision) {
    CompactStatRow(
        label = stat.name,
        count = "${stat.count}件",
        percentage = String.format("%.0f%%", stat.percentage * 100),
        amount = formatAmount(stat.totalAmount, amountPrecision)
    )
}
