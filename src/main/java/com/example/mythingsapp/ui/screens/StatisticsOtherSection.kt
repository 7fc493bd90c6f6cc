/*
 * Renders a column of three collapsible statistics panels for additional costs, cost links and
 * consumables. Each panel is a clickable header row, followed by a padded block of compact stat
 * rows only while its flag is true. The expansion state lives with the caller: each Boolean
 * arrives with its own toggle callback, so a click only invokes that callback, and the panel
 * changes when the caller recomposes with the new flag. The cost panels format money with
 * formatAmount under the shared AmountPrecision; the consumable panel shows counts only.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

/**
 * Each header is wired to one flag and one callback; mixing up a pair would make one header open a
 * different panel.
 */
@Composable
fun OtherAnalysisSection(
    showAdditionalCosts: Boolean,
    onAdditionalCostsToggle: () -> Unit,
    showCostLinks: Boolean,
    onCostLinksToggle: () -> Unit,
    showConsumables: Boolean,
    onConsumablesToggle: () -> Unit,
    additionalCostSummary: AdditionalCostSummary,
    costLinkSummary: CostLinkSummary,
    consumableSummary: ConsumableSummary,
    amountPrecision: AmountPrecision
) {
    Column {
        OtherAnalysisItem(
            title = "附加费用概况",
            expanded = showAdditionalCosts,
            onClick = onAdditionalCostsToggle
        )
        // While collapsed, the content block is left out of composition entirely rather than
        // hidden, so it is composed anew on each expand. Its 20dp side padding matches the
        // header's horizontal padding, which lines the rows up under the title.
        if (showAdditionalCosts) {
            Box(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp)) {
                AdditionalCostContent(summary = additionalCostSummary, amountPrecision = amountPrecision)
            }
        }

        OtherAnalysisItem(
            title = "关联物品概况",
            expanded = showCostLinks,
            onClick = onCostLinksToggle
        )
        if (showCostLinks) {
            Box(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp)) {
                CostLinkContent(summary = costLinkSummary, amountPrecision = amountPrecision)
            }
        }

        OtherAnalysisItem(
            title = "消耗品概况",
            expanded = showConsumables,
            onClick = onConsumablesToggle
        )
        if (showConsumables) {
            Box(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp)) {
                ConsumableContent(summary = consumableSummary)
            }
        }
    }
}

/**
 * The whole row is a fixed 48dp tall and clickable with no ripple. Padding comes after the click
 * modifier, so the padded edges still react to taps.
 */
@Composable
fun OtherAnalysisItem(
    title: String,
    onClick: () -> Unit,
    expanded: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = MtTheme.colors.textSecondary
            )

            // The icon and its content description both follow the expanded flag. The icon points
            // up while open and down while closed.
            Icon(
                imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = if (expanded) "收起" else "展开",
                modifier = Modifier.size(20.dp),
                tint = MtTheme.colors.textSecondary
            )
        }
    }
}

@Composable
fun AdditionalCostContent(summary: AdditionalCostSummary, amountPrecision: AmountPrecision) {
    // Count rows put the number plus a unit suffix in the second text slot. The total row fills
    // only the fourth slot, with the formatted amount. The other slots get empty strings.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CompactStatRow("有附加费用的物品", "${summary.itemsWithAdditionalCost}件", "", "")
        CompactStatRow("附加费用条目", "${summary.totalAdditionalCostEntries}条", "", "")
        CompactStatRow("附加费用总额", "", "", formatAmount(summary.totalAdditionalCostAmount, amountPrecision))
    }
}

@Composable
fun CostLinkContent(summary: CostLinkSummary, amountPrecision: AmountPrecision) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CompactStatRow("主物品", "${summary.mainItemCount}件", "", "")
        CompactStatRow("被关联物品", "${summary.linkedItemCount}件", "", "")
        // These two rows count link entries, not items, so they use a different unit suffix from
        // the item counts above.
        CompactStatRow("计入成本", "${summary.includeInCostCount}条", "", "")
        CompactStatRow("不计入成本", "${summary.excludeFromCostCount}条", "", "")
        CompactStatRow("计入成本金额", "", "", formatAmount(summary.includeInCostTotal, amountPrecision))
    }
}

@Composable
fun ConsumableContent(summary: ConsumableSummary) {
    // No AmountPrecision is needed here because all five rows are plain counts with an item
    // suffix.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CompactStatRow("消耗品总数", "${summary.totalConsumableCount}件", "", "")
        CompactStatRow("已过期", "${summary.expiredCount}件", "", "")
        CompactStatRow("即将过期", "${summary.expiringSoonCount}件", "", "")
        CompactStatRow("已开始使用", "${summary.startedUsingCount}件", "", "")
        CompactStatRow("已用完", "${summary.finishedCount}件", "", "")
    }
}
