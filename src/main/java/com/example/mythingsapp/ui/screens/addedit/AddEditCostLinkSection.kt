/*
 * Renders the cost-link section of the add/edit screen: a titled header whose plus button calls
 * onAddLinkClick, then a card showing the caller-supplied total linked cost and one body chosen by
 * the when block. The when takes the first matching case, which is the main item's own link row,
 * then the linked-items list, then an empty-state text. The composable keeps no state of its own
 * and reports every change through its callbacks.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * totalLinkedCost is shown exactly as passed; it is not summed here from linkedItems or costLinks.
 */
@Composable
internal fun AddEditCostLinkSection(
    mainItemLink: CostLink?,
    mainItem: Item?,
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
        action = {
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

            // The row uses Start arrangement, so this weighted spacer is what pushes the amount to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // The currency sign is fixed, and digits and rounding come only from formatAmount with
            // amountPrecision.
            Text(
                text = "￥${formatAmount(totalLinkedCost, amountPrecision)}",
                color = MtTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        when {
            // This item is itself linked into another item's cost
            (mainItemLink != null && mainItem != null) -> {
                // Case order matters: when both mainItemLink and mainItem are non-null,
                // linkedItems is not shown even if non-empty; if either is null, the next case is
                // checked.
                ExistingItemContainer {
                    CostLinkRowContent(mainItem = mainItem, onRemoveLinkClick = onRemoveLinkClick, mainItemLink = mainItemLink)
                }
            }

            linkedItems.isNotEmpty() -> {
                ExistingItemContainer {
                    // The arguments are positional, so their order must match
                    // AddEditCostLinkItemsContent's parameter order.
                    AddEditCostLinkItemsContent(
                        linkedItems, costLinks, onUpdateIncludeInCost, amountPrecision, onRemoveLinkedItemClick
                    )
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

        // The card always ends with this padding, whichever case was shown.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
