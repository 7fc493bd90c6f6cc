/*
 * Renders a card that shows how items split across holding statuses. StatusStructure draws a title
 * and then either a placeholder text or one StatusItem per StatusStat, in list order, passing the
 * amount precision through unchanged. Each StatusItem pairs a compact one-line summary with a
 * progress bar, and both are driven by the same percentage.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
fun StatusStructure(statusStats: List<StatusStat>, amountPrecision: AmountPrecision) {
    AnalysisCard {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("持有状态结构", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(10.dp))
            if (statusStats.isEmpty()) {
                Text("暂无持有状态数据", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            } else {
                // A spacer follows every row, including the last, so the card always ends with 6dp
                // of extra space below its final bar.
                statusStats.forEach { StatusItem(it, amountPrecision); Spacer(Modifier.height(6.dp)) }
            }
        }
    }
}

@Composable
fun StatusItem(stat: StatusStat, amountPrecision: AmountPrecision) {
    Column(
        modifier = Modifier.padding(horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 简洁单行显示
        CompactStatRow(
            label = stat.status.label,
            count = "${stat.count}件",
            percentage = String.format("%.0f%%", stat.percentage * 100),
            amount = formatAmount(stat.totalAmount, amountPrecision)
        )

        Spacer(Modifier.height(6.dp))

        // The bar receives the unscaled fraction, while the label above multiplies it by 100. For
        // example, 0.256 shows as "26%" and passes 0.256 here.
        CustomProgressBar(
            progress = stat.percentage,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
