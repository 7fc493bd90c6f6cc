/*
 * Renders one block per linked item inside the caller's Column. Each block shows the item name,
 * its total cost formatted at the chosen precision, a remove button, and a row that toggles
 * whether the item counts toward cost. No state is kept here apart from one remembered interaction
 * source per block. The switch state is read from the CostLink whose linkedItemId matches the
 * item's id. Removal and toggling are passed back to the caller as the item id and the matching
 * link.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

// Content of the existing-item container: one block per linked item
@Composable
internal fun ColumnScope.AddEditCostLinkItemsContent(
    linkedItems: List<ItemWithTotalCost>,
    costLinks: List<CostLink>,
    onUpdateIncludeInCost: (CostLink, Boolean) -> Unit,
    amountPrecision: AmountPrecision,
    onRemoveLinkedItemClick: (Long) -> Unit,
) {
    // The lookup scans costLinks once per item, and find returns the first match, so duplicate
    // links for one item use the first one. An item with no matching link gets null, which the
    // toggle row below has to handle.
    linkedItems.forEachIndexed { index, linkedItem ->
            val link = costLinks.find { it.linkedItemId == linkedItem.item.id }

                // Only blocks after the first get a divider, so three items produce two dividers,
                // each with 3dp of space above and below.
                if (index > 0) {
                    Spacer(modifier = Modifier.height(3.dp))
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = MtTheme.colors.divider
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                }
                // The vertical padding of 3dp stacks with the divider spacers, giving 6dp between
                // a divider and the next block's content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 3.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 第1行：物品名称  2326.654      -
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 物品名称
                        Text(
                            text = linkedItem.item.name,
                            modifier = Modifier.weight(1f),
                            color = MtTheme.colors.textPrimary,
                            fontSize = 15.sp
                        )
                        // The name's weight(1f) takes the leftover width, which pushes this amount
                        // and the remove button to the right end of the row. The amount has a ￥
                        // prefix and is formatted by formatAmount with the given amountPrecision.
                        Text(
                            text = "￥${formatAmount(linkedItem.totalCost, amountPrecision)}",
                            modifier = Modifier.padding(end = 8.dp),
                            color = MtTheme.colors.textPrimary,
                            fontSize = 15.sp
                        )
                        // 移除按钮
                        SmallCircleMinusButton(
                            onClick = {
                                onRemoveLinkedItemClick(linkedItem.item.id)
                            }
                        )
                    }
                    // The interaction source is only handed to the Switch below. It is remembered
                    // by its position in the loop because no key is given.
                    val interactionSource = remember { MutableInteractionSource() }
                    // 第2行：计入成本 toggle
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 3.dp).
                        noRippleClickable {
                            // When no link matches, a tap does nothing, even though the switch
                            // still shows as checked.
                            if (link != null) {
                                // The caller receives the negated current value, so a link with
                                // includeInCost true is sent false. The switch redraws only when
                                // costLinks comes back updated.
                                onUpdateIncludeInCost(link, !link.includeInCost)
                            }
                        },//免涟漪效果
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label's weight(1f) fills the row, so the switch sits at the far
                        // right.
                        Text(
                            "计入成本",
                            modifier = Modifier.weight(1f),
                            color = MtTheme.colors.textSecondary,
                            fontSize = 13.sp
                        )
                        // A missing link shows as checked by default. With onCheckedChange null,
                        // the Switch does not toggle itself, so the whole row handles taps. The
                        // 0.75 scale shrinks it only visually, not its layout size.
                        Switch(
                            checked = link?.includeInCost ?: true,
                            onCheckedChange = null, // 通过 Row 的 clickable 处理点击
                            modifier = Modifier.scale(0.75f),
                            thumbContent = null,
                            colors = SwitchDefaults.colors(
                                    checkedThumbColor = MtTheme.colors.selectedText,
                                    checkedTrackColor = MtTheme.colors.selectedBg,
                                    checkedBorderColor = MtTheme.colors.selectedBg,
                                    uncheckedThumbColor = MtTheme.colors.card,
                                    uncheckedTrackColor = MtTheme.colors.divider,
                                    uncheckedBorderColor = MtTheme.colors.divider,
                                    disabledCheckedThumbColor = MtTheme.colors.textTertiary,
                                    disabledCheckedTrackColor = MtTheme.colors.divider,
                                    disabledUncheckedThumbColor = MtTheme.colors.textTertiary,
                                    disabledUncheckedTrackColor = MtTheme.colors.divider
                                ),
                            interactionSource = interactionSource
                        )
                    }
                }
            }
}
