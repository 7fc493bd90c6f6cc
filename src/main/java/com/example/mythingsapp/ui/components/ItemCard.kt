/*
 * Renders one owned item as a clickable Compose card, in a compact tile or a full card, with its
 * price, cost per day or per use, time in use and a colored status badge. ItemCard reads an
 * ItemWithTotalCost and works out the days in use with calculateDaysUsed. It builds every display
 * string inside remember blocks from formatAmount and formatDaysUsed, and itemStatusColor maps the
 * status to a badge color. Taps go to the edit, selection-toggle or long-press callback depending
 * on isSelectionMode. Items priced per use also get a small increment button when a callback for
 * it is passed.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.data.UseTimeFormat
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtStatusConsumed
import com.example.mythingsapp.ui.theme.MtStatusDiscarded
import com.example.mythingsapp.ui.theme.MtStatusIdle
import com.example.mythingsapp.ui.theme.MtStatusLost
import com.example.mythingsapp.ui.theme.MtStatusSold
import com.example.mythingsapp.ui.theme.MtStatusUsing
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtTextPrimary
import com.example.mythingsapp.ui.theme.mtTextTertiary
import com.example.mythingsapp.util.formatAmount
import kotlin.math.max

/**
 * Each derived string is cached with remember and keyed on the fields it reads, so a change to one
 * of those fields or to a display setting rebuilds only that string. onDeleteClick is taken as a
 * parameter but no branch here calls it.
 */
@Composable
fun ItemCard(
    item: ItemWithTotalCost,
    onEditClick: (Item) -> Unit,
    onDeleteClick: (Item) -> Unit,
    compact: Boolean = false,
    showDailyCost: Boolean = true,
    amountPrecision: AmountPrecision = AmountPrecision.TWO_DECIMALS,
    useTimeFormat: UseTimeFormat = UseTimeFormat.DAYS,
    isSelected: Boolean = false,
    onLongClick: (Item) -> Unit = {},
    onSelectToggle: (Item) -> Unit = {},
    isSelectionMode: Boolean = false,
    onIncrementUseCount: ((Item) -> Unit)? = null
) {
    // The context is read during composition because ImageRequest.Builder needs one and cannot
    // call LocalContext from inside remember.
    val context = LocalContext.current
    // calculateDaysUsed reads the current clock, but the result is recomputed only when the id,
    // purchase date, status or sold date changes, so an unchanged card keeps the same day count
    // while it stays composed.
    val daysUsed = remember(item.item.id, item.item.purchaseDate, item.item.status, item.item.soldDate) {
        calculateDaysUsed(item)
    }
    // 预计算格式化文本，避免滚动和重组时重复计算
    val unitCostText = remember(item.item.id, item.totalCost, item.item.purchaseDate, item.item.pricingMode, item.item.totalCount, item.item.status, item.item.soldDate, amountPrecision) {
        // The keys repeat the inputs of daysUsed so the per-day text stays in step with it. Modes
        // other than DAY and USE_COUNT show the plain total with no unit.
        when (item.item.pricingMode) {
            // The total is split across days in use, and daysUsed is never below 1. For example a
            // total of 300 over 2 days gives 150 per day.
            PricingMode.DAY -> "¥${formatAmount(item.totalCost / daysUsed, amountPrecision)}/天"
            // A null count, or a count below 1, divides by 1 and shows the whole total per use. A
            // count of 4 on 300 gives 75 per use.
            PricingMode.USE_COUNT -> "¥${formatAmount(item.totalCost / max(1.0, item.item.totalCount ?: 1.0), amountPrecision)}/次"
            else -> "¥${formatAmount(item.totalCost, amountPrecision)}"
        }
    }
    // A missing sold price falls back to the fixed text 0.00 whatever amountPrecision is set to.
    val soldPriceText = remember(item.item.id, item.item.soldPrice, amountPrecision) {
        "¥${item.item.soldPrice?.let { formatAmount(it, amountPrecision) } ?: "0.00"}"
    }
    // A trailing asterisk marks a total that includes cost from linked items, as reported by
    // hasIncludedLinkedCost.
    val totalText = remember(item.item.id, item.totalCost, item.hasIncludedLinkedCost, amountPrecision) {
        "¥${formatAmount(item.totalCost, amountPrecision)}${if (item.hasIncludedLinkedCost) "*" else ""}"
    }
    val usageText = remember(item.item.id, item.item.purchaseDate, item.item.status, item.item.soldDate, item.item.pricingMode, item.item.totalCount, useTimeFormat) {
        // In per-use mode the count is truncated to an Int and floored at 1, so 2.7 shows as 2
        // uses and null shows as 1 use. Other modes show the formatted time in use instead.
        if (item.item.pricingMode == PricingMode.USE_COUNT) {
            "使用 ${max(1, item.item.totalCount?.toInt() ?: 1)} 次"
        } else {
            formatDaysUsed(daysUsed, useTimeFormat)
        }
    }
    // The sold row always shows elapsed time in the chosen format, even for per-use items, so it
    // is kept apart from usageText.
    val formattedDaysUsed = remember(item.item.id, item.item.purchaseDate, item.item.status, item.item.soldDate, useTimeFormat) {
        formatDaysUsed(daysUsed, useTimeFormat)
    }
    // The status color depends only on the status, so it is cached per item and status.
    val statusColor = remember(item.item.id, item.item.status) { itemStatusColor(item.item.status) }
    // The compact layout uses this flag only for the end padding of the cost text. The button
    // blocks below test the same three conditions directly, so the null check there also lets
    // onIncrementUseCount be called without a safe call.
    val showIncrementButton = remember(item.item.id, item.item.pricingMode, onIncrementUseCount, isSelectionMode) {
        item.item.pricingMode == PricingMode.USE_COUNT && onIncrementUseCount != null && !isSelectionMode
    }
    val imageRequest = remember(item.item.imageUri) {
        // A null or blank URI produces no request, and both layouts then show placeholder text
        // instead of an image.
        if (item.item.imageUri.isNullOrBlank()) {
            null
        } else {
            // size(300) asks Coil to decode at about 300 pixels, which is plenty for a thumbnail
            // of at most 56dp. Crossfade is off so images appear without an animation while
            // scrolling.
            ImageRequest.Builder(context)
                .data(item.item.imageUri)
                .size(300)
                .crossfade(false)
                .build()
        }
    }
    // The compact tile sizes to the smallest intrinsic height of its content. The full card uses a
    // fixed height that leaves out 32dp when the bottom cost line is hidden.
    val cardModifier = Modifier
        .fillMaxWidth()
        .then(
            if (compact) {
                Modifier.height(IntrinsicSize.Min)
            } else {
                Modifier.height(if (showDailyCost) 152.dp else 120.dp)
            }
        )

    // 圆角 12.dp 卡片，选中时显示 1.5dp selectedBg 描边。
    val interactionSource = remember { MutableInteractionSource() }
    // Passing indication null removes the ripple on press. In selection mode a tap toggles
    // selection and a long press does nothing. Outside selection mode a tap opens editing and a
    // long press calls onLongClick.
    Surface(
        modifier = cardModifier.combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onLongClick = { if (!isSelectionMode) onLongClick(item.item) },
            onClick = { if (isSelectionMode) onSelectToggle(item.item) else onEditClick(item.item) }
        ),
        shape = RoundedCornerShape(12.dp),
        color = MtTheme.colors.card,
        contentColor = MtTheme.colors.textPrimary,
        tonalElevation = 0.dp,
        shadowElevation = 3.dp,
        border = if (isSelected) BorderStroke(1.5.dp, MtTheme.colors.selectedBg) else null
    ) {
        // The compact branch wraps the column in a Box so the increment button can sit on top of
        // the column at the bottom-right corner.
        if (compact) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 3.dp, top = 2.dp, end = 3.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A 42dp rounded thumbnail is centered horizontally even though the column
                    // aligns its other children to the start.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 6.dp)
                            .size(42.dp)
                            .background(MtTheme.colors.background, RoundedCornerShape(6.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The check on imageRequest repeats the URI check. Either one being empty
                        // shows the short no-image label.
                        if (item.item.imageUri.isNullOrBlank() || imageRequest == null) {
                            Text(text = "无图", color = MtTheme.colors.textTertiary, fontSize = 8.sp)
                        } else {
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = item.item.name,
                                modifier = Modifier.size(42.dp).clip(RoundedCornerShape(6.dp)),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The name has no line limit here, so long names wrap and the intrinsic height
                    // of the tile grows with them.
                    Text(
                        text = item.item.name,
                        modifier = Modifier.fillMaxWidth().padding(start = 6.dp, end = 2.dp),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    if (showDailyCost) {
                        // 显示加号按钮时右侧留出按钮的位置
                        Text(
                            text = unitCostText,
                            modifier = Modifier.fillMaxWidth().padding(start = 3.dp, end = if (showIncrementButton) 20.dp else 3.dp),
                            color = MtTheme.colors.primaryDark,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 11.sp
                        )
                    }
                }

                // An 18dp round button sits 3dp from the corner. This is the space the 20dp end
                // padding on the cost text keeps free.
                if (item.item.pricingMode == PricingMode.USE_COUNT && onIncrementUseCount != null && !isSelectionMode) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 3.dp, bottom = 3.dp)
                            .size(18.dp)
                            .background(MtTheme.colors.subtleSelectedBg.copy(alpha = 0.9f), RoundedCornerShape(9.dp))
                            .noRippleClickable { onIncrementUseCount(item.item) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "+",
                            color = MtTheme.colors.primaryDark,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 12.sp
                        )
                    }
                }
            }
        } else {
            // The full card fills the fixed height from cardModifier so the weighted spacers below
            // can push the cost line to the bottom.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A 56dp thumbnail, with a two-line placeholder when there is no image
                        // request.
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .background(MtTheme.colors.background, RoundedCornerShape(10.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            if (item.item.imageUri.isNullOrBlank() || imageRequest == null) {
                                Text(
                                    text = "暂无\n图片",
                                    color = MtTheme.colors.textTertiary,
                                    fontSize = 9.sp,
                                    lineHeight = 11.sp
                                )
                            } else {
                                AsyncImage(
                                    model = imageRequest,
                                    contentDescription = item.item.name,
                                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(10.dp)),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                        // The status badge is aligned to TopEnd inside the same full-width Box, so
                        // it sits at the right edge level with the thumbnail. It shows the status
                        // label in white on statusColor.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(statusColor, RoundedCornerShape(4.dp))
                                .padding(horizontal = 5.dp, vertical = 1.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = item.item.status.label,
                                color = Color.White,
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 9.sp
                            )
                        }
                    }

                    // The name is limited to one line with an ellipsis so the fixed card height is
                    // not exceeded.
                    Text(
                        text = item.item.name,
                        modifier = Modifier.padding(top = 8.dp),
                        color = mtTextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                        lineHeight = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A sold item shows three parts separated by 1dp vertical rules: its total
                        // struck through, the sold price, and the time in use up to the sold date.
                        if (item.item.status == ItemStatus.SOLD) {
                            Text(
                                text = totalText,
                                color = MtTheme.colors.textTertiary,
                                fontSize = 9.sp,
                                lineHeight = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                                style = TextStyle(textDecoration = TextDecoration.LineThrough)
                            )
                            // Each divider is a 1dp wide, 10dp tall bar with 4dp spacing on each
                            // side.
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .width(1.dp)
                                    .height(10.dp)
                                    .background(MtTheme.colors.textTertiary)
                            )
                            Text(
                                text = soldPriceText,
                                color = MtTheme.colors.textTertiary,
                                fontSize = 9.sp,
                                lineHeight = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .width(1.dp)
                                    .height(10.dp)
                                    .background(MtTheme.colors.textTertiary)
                            )
                            // This uses formattedDaysUsed rather than usageText, so sold per-use
                            // items show elapsed time, not a use count.
                            Text(
                                text = formattedDaysUsed,
                                color = MtTheme.colors.textTertiary,
                                fontSize = 9.sp,
                                lineHeight = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                        } else {
                            // Items that are not sold show the total and then usageText, which is
                            // the use count or the time in use depending on the pricing mode.
                            Text(
                                text = totalText,
                                color = mtTextTertiary,
                                fontSize = 9.sp,
                                lineHeight = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .width(1.dp)
                                    .height(10.dp)
                                    .background(mtTextTertiary)
                            )
                            Text(
                                text = usageText,
                                color = mtTextTertiary,
                                fontSize = 9.sp,
                                lineHeight = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    }

                    // The weighted spacers take up all the leftover height of the fixed card,
                    // which pins the cost line to the bottom edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.weight(1f))

                    // The unit cost is the largest and boldest text in the full card. Its hidden
                    // state matches the shorter 120dp card height.
                    if (showDailyCost) {
                        Text(
                            text = unitCostText,
                            modifier = Modifier.padding(top = 4.dp),
                            color = MtTheme.colors.primaryDark,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 14.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // The full layout uses a larger 24dp button with a plus icon, placed 6dp from the
                // bottom-right corner under the same conditions as the compact button.
                if (item.item.pricingMode == PricingMode.USE_COUNT && onIncrementUseCount != null && !isSelectionMode) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 6.dp, bottom = 6.dp)
                            .size(24.dp)
                            .background(MtTheme.colors.subtleSelectedBg.copy(alpha = 0.9f), RoundedCornerShape(12.dp))
                            .noRippleClickable { onIncrementUseCount(item.item) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The content description gives screen readers a label for this icon-only
                        // button.
                        Icon(
                            imageVector = Icons.Rounded.Add,
                            contentDescription = "增加使用次数",
                            modifier = Modifier.size(14.dp),
                            tint = MtTheme.colors.primaryDark
                        )
                    }
                }
            }
        }
    }
}

/**
 * Counts the days in use including both ends. The end is the sold date for sold items that have
 * one, and the current time otherwise.
 */
private fun calculateDaysUsed(item: ItemWithTotalCost): Int {
    val start = item.item.purchaseDate
    // A sold item without a sold date falls back to the current time and is counted as if it were
    // still in use.
    val end = if (item.item.status == ItemStatus.SOLD) item.item.soldDate ?: System.currentTimeMillis() else System.currentTimeMillis()
    // Whole days come from integer division by the milliseconds in a day, plus 1. Thirty-six hours
    // gives 1 + 1 = 2 days. A purchase time later than the end gives a negative or zero count,
    // which max raises to 1, so the DAY division above never divides by zero.
    return max(1, ((end - start) / 86_400_000L).toInt() + 1)
}

/**
 * A month is fixed at 30 days and a year at 365 days. The when has no else branch, so a new
 * UseTimeFormat value will not compile until it is handled here.
 */
fun formatDaysUsed(days: Int, format: UseTimeFormat): String {
    return when (format) {
        UseTimeFormat.DAYS -> "${days}天"
        // Forty-five days gives 6 weeks and 3 days.
        UseTimeFormat.WEEKS_DAYS -> "${days / 7}周${days % 7}天"
        UseTimeFormat.MONTHS_DAYS -> "${days / 30}月${days % 30}天"
        // Four hundred days gives 1 year, then 35 days left over, shown as 1 month and 5 days.
        UseTimeFormat.YEARS_MONTHS_DAYS -> "${days / 365}年${(days % 365) / 30}月${(days % 365) % 30}天"
        // Adding 15 before dividing rounds to the nearest month. Forty-four days gives 1 month and
        // forty-five days gives 2 months.
        UseTimeFormat.MONTHS_ROUNDED -> "${(days + 15) / 30}个月"
        // Adding 183 rounds at half a year. One hundred eighty-one days gives 0 years and one
        // hundred eighty-two days gives 1 year.
        UseTimeFormat.YEARS_ROUNDED -> "${(days + 183) / 365}年"
    }
}

/**
 * Maps each status to its theme color with no else branch, so a new ItemStatus value must be given
 * a color here before the code compiles.
 */
fun itemStatusColor(status: ItemStatus): Color = when (status) {
    ItemStatus.USING -> MtStatusUsing
    ItemStatus.IDLE -> MtStatusIdle
    ItemStatus.SOLD -> MtStatusSold
    ItemStatus.CONSUMED -> MtStatusConsumed
    ItemStatus.DISCARDED -> MtStatusDiscarded
    ItemStatus.LOST -> MtStatusLost
}
