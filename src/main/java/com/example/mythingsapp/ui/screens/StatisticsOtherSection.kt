package com.example.mythingsapp.ui.screens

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

            Icon(
                imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = if (expanded) "收起" else "展开",
                modifier = Modifier.size(20.dp),
                tint = MtTheme.colors.textSecondary
            )
        }
    }
}
