/*
 * Renders the additional-cost block of the add/edit screen as a stateless composable: a titled
 * card with the running total, the already added costs (or an empty-state line), and three input
 * rows for drafting a new cost. The caller owns all state, including the list, the total and the
 * draft text, and gets every edit, add and delete back through the callbacks. The total is taken
 * as given and is not summed from the list here. Amounts in both the total and the rows go through
 * formatAmount with the same precision.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

// ======================================================================================
// Additional cost
// ======================================================================================

@Composable
fun AddEditAdditionalCostSection(
    additionalCosts: List<AdditionalCost>,
    additionalCostTotal: Double,
    amountPrecision: AmountPrecision,
    newCostName: String,
    onNewCostNameChange: (String) -> Unit,
    newCostAmountText: String,
    onNewCostAmountChange: (String) -> Unit,
    newCostNote: String,
    onNewCostNoteChange: (String) -> Unit,
    onAddCostClick: () -> Unit,
    onDeleteCostClick: (AdditionalCost) -> Unit
) {
    // The plus action in the title only calls onAddCostClick, so turning the draft fields into a
    // new entry is left to the caller.
    SectionTitle(
        text = "附加费用 / 服务",
        action = { SmallCirclePlusButton(onClick = onAddCostClick) }
    )

    InfoCard {
        Spacer(modifier = Modifier.height(6.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "服务费用合计", color = MtTheme.colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // The weighted spacer takes all leftover width, which pushes the total to the right
            // edge even though the row uses Arrangement.Start.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "￥${formatAmount(additionalCostTotal, amountPrecision)}",
                color = MtTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        if (additionalCosts.isNotEmpty()) {
            ExistingItemContainer {
                // Dividers go only between rows because index 0 gets none, so three costs produce
                // two dividers.
                additionalCosts.forEachIndexed { index, cost ->
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(3.dp))
                        HorizontalDivider(thickness = 0.5.dp, color = MtTheme.colors.divider)
                        Spacer(modifier = Modifier.height(3.dp))
                    }
                    // Each delete lambda captures its own cost object, so the caller receives the
                    // entry itself rather than its index.
                    CompactAddedCostRow(
                        name = cost.name,
                        amountText = "￥${formatAmount(cost.amount, amountPrecision)}",
                        note = cost.note,
                        onDelete = { onDeleteCostClick(cost) }
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            // With an empty list, a divider and a placeholder line take the place of the
            // container.
            CardDivider()
            Text(
                text = "暂无附加费用",
                modifier = Modifier.padding(vertical = 8.dp),
                color = MtTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }

        MtSimpleInputRow(
            label = "费用名称",
            value = newCostName,
            onValueChange = onNewCostNameChange,
            fontSize = 15.sp
        )
        CardDivider()

        // The amount stays raw text here, and any parsing or validation happens outside this
        // composable.
        MtSimpleInputRow(
            label = "费用金额",
            value = newCostAmountText,
            onValueChange = onNewCostAmountChange,
            fontSize = 15.sp
        )
        CardDivider()

        MtSimpleInputRow(
            label = "备注",
            value = newCostNote,
            onValueChange = onNewCostNoteChange,
            fontSize = 15.sp
        )

        // 下方间距。
        Spacer(modifier = Modifier.height(4.dp))
    }
}
