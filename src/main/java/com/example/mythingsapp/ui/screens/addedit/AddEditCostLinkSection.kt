package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

@Composable
internal fun AddEditCostLinkSection(
    link: CostLink?,
    item: Item?,
    linkedItems: List<ItemWithTotalCost>,
    costLinks: List<CostLink>,
    totalLinkedCost: Double,
    amountPrecision: AmountPrecision,
    onAddLinkClick: () -> Unit,
    onRemoveLinkClick: (CostLink) -> Unit,
    onRemoveLinkedItemClick: (Long) -> Unit,
    onUpdateIncludeInCost: (CostLink, Boolean) -> Unit
) {
    SectionTitle(
        text = "关联物品 / 成本归集",
        rightContent = {
            SmallCirclePlusButton(onClick = onAddLinkClick)
        }
    )

    InfoCard {
        Spacer(modifier = Modifier.height(6.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "归集总成本",
                color = MtTheme.colors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = "￥${formatAmount(totalLinkedCost, amountPrecision)}",
                color = MtTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        when {
            // This item is itself linked into another item's cost
            (link != null && item != null) -> {
                ExistingItemContainer {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.title,
                            modifier = Modifier.weight(1f),
                            color = MtTheme.colors.textPrimary,
                            fontSize = 15.sp
                        )
                        IconButton(onClick = { onRemoveLinkClick(link) }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            }

            linkedItems.isNotEmpty() -> {
                ExistingItemContainer {
                    linkedItems.forEach { linkedItem ->
                        val costLink = costLinks.find { it.contentId == linkedItem.itemId }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = linkedItem.title,
                                modifier = Modifier.weight(1f),
                                color = MtTheme.colors.textPrimary,
                                fontSize = 15.sp
                            )
                            Text(
                                text = "￥${formatAmount(linkedItem.totalLinkedCost, amountPrecision)}",
                                color = MtTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                            if (costLink != null) {
                                Checkbox(
                                    checked = costLink.includeInCost,
                                    onCheckedChange = { onUpdateIncludeInCost(costLink, it) }
                                )
                            }
                            IconButton(onClick = { onRemoveLinkedItemClick(linkedItem.itemId) }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    }
                }
            }

            else -> {
                CardDivider()

                Text(
                    text = "暂无关联物品",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MtTheme.colors.textTertiary,
                    fontSize = 14.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}
