/*
 * Draws one timeline event as a full-width clickable card. A coloured bar and type label come from
 * the event type, and a status badge is coloured by the status string. Below them is a cost line
 * whose layout depends on the event type, and an optional third line with an average cost or a
 * sale profit. Colours, labels and the third-line text are worked out first and then read by the
 * layout. The display settings passed in change only how amounts and durations are formatted and
 * whether the third line appears; formatUseCount trims whole-number usage counts for the second
 * line.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.UseTimeFormat
import com.example.mythingsapp.ui.components.formatDaysUsed
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtEventConsumed
import com.example.mythingsapp.ui.theme.MtEventExpire
import com.example.mythingsapp.ui.theme.MtEventPurchase
import com.example.mythingsapp.ui.theme.MtEventSold
import com.example.mythingsapp.ui.theme.MtEventStartUse
import com.example.mythingsapp.ui.theme.MtEventWarranty
import com.example.mythingsapp.ui.theme.MtLossLow
import com.example.mythingsapp.ui.theme.MtProfitLow
import com.example.mythingsapp.ui.theme.MtStatusConsumed
import com.example.mythingsapp.ui.theme.MtStatusDiscarded
import com.example.mythingsapp.ui.theme.MtStatusIdle
import com.example.mythingsapp.ui.theme.MtStatusLost
import com.example.mythingsapp.ui.theme.MtStatusSold
import com.example.mythingsapp.ui.theme.MtStatusUsing
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no state, so everything shown comes from event and the three display settings. onClick
 * defaults to a no-op, so callers can show the card without handling taps.
 */
@Composable
fun EventCard(
    event: TimelineEvent,
    amountPrecision: AmountPrecision,
    showDailyCost: Boolean,
    useTimeFormat: UseTimeFormat,
    onClick: () -> Unit = {}
) {
    // Has no else branch, so each TimelineEventType case must be listed here. Adding a new type
    // stops compilation until it gets a colour and label pair, which the bar and the type label
    // both use.
    val (dotColor, dotLabel) = when (event.type) {
        TimelineEventType.PURCHASE -> MtEventPurchase to "买入"
        TimelineEventType.START_USE -> MtEventStartUse to "开始"
        TimelineEventType.EXPIRE -> MtEventExpire to "到期"
        TimelineEventType.FINISH -> MtEventConsumed to "消耗完"
        TimelineEventType.SOLD -> MtEventSold to "已售出"
        TimelineEventType.WARRANTY -> MtEventWarranty to "保修到期"
    }

    // Status is matched as a plain string. Any unmatched value, including an empty one, falls back
    // to the theme outline colour, and the badge still shows the raw string.
    val statusTagColor = when (event.status) {
        "使用中" -> MtStatusUsing
        "已售出" -> MtStatusSold
        "已用完" -> MtStatusConsumed
        "已丢失" -> MtStatusLost
        "已丢弃" -> MtStatusDiscarded
        "闲置中" -> MtStatusIdle
        else -> MaterialTheme.colorScheme.outline
    }

    // A null result means the third line is left out completely. That happens when the setting is
    // off, when a sold event has no profit, or when the pricing mode is neither of the two handled
    // strings.
    val dailyText = if (showDailyCost) {
        when {
            event.type == TimelineEventType.SOLD -> {
                // Only non-negative profits get a "+" before the currency sign. For example, a
                // profit of 12.5 reads as a plus sign, the currency sign, and 12.5 formatted at
                // the chosen precision.
                event.profit?.let { profit -> "盈亏 ${if (profit >= 0) "+" else ""}¥${formatAmount(profit, amountPrecision)}" }
            }
            else -> {
                // Day mode divides the total cost by useDays. Count mode divides by totalCount,
                // clamped to at least 1, so a missing count or a count of 0.5 with a cost of 30
                // shows 30 per use.
                when (event.pricingMode) {
                    "按天" -> "¥${formatAmount(event.totalCost / event.useDays, amountPrecision)}/天"
                    "按次数" -> "¥${formatAmount(event.totalCost / (event.totalCount ?: 1.0).coerceAtLeast(1.0), amountPrecision)}/次"
                    else -> null
                }
            }
        }
    } else null

    // The whole surface is the tap target. It has a fixed 3dp shadow and no tonal tint, so the
    // card colour stays the one from MtTheme.
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MtTheme.colors.card,
        contentColor = MtTheme.colors.textPrimary,
        shadowElevation = 3.dp,
        modifier = Modifier.fillMaxWidth().noRippleClickable(onClick = onClick),
        tonalElevation = 0.dp
    ) {
        // The layout is indicator bar, an 8dp gap, and then a weighted column that takes all
        // remaining width.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 事件类型指示条（功能语义色，不参与主题色切换）
            Box(
                Modifier.width(3.dp).height(40.dp)
                    .clip(RoundedCornerShape(50))
                    .background(dotColor)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // 中间：名称 + 状态徽章 / 价格 + 用时
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 第一行：事件类型 + 物品名 + 状态徽章
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The type label reuses the bar colour so the two read as one marker.
                    Text(
                        text = dotLabel, color = dotColor,
                        style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The weight makes the name take the leftover width and cut off with an
                    // ellipsis, so the status badge keeps its natural width at the row end.
                    Text(
                        text = event.itemName,
                        color = MtTheme.colors.textPrimary,
                        fontSize = 12.sp,               // 比 labelSmall(11) 略大 1sp
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 13.sp,              // 比 fontSize 略大 1sp
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The badge background is the status colour with white text on it, so the
                    // status colours need enough contrast with white.
                    Box(
                        modifier = Modifier
                            .background(statusTagColor, RoundedCornerShape(3.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        contentAlignment = Alignment.TopStart  // 文字靠顶对齐
                    ) {
                        Text(
                            text = event.status, color = Color.White,
                            fontSize = 9.sp, fontWeight = FontWeight.Medium, lineHeight = 10.sp
                        )
                    }
                }

                // 第二行：价格 | 用时 或 到期日
                Spacer(modifier = Modifier.height(4.dp))
                // The second row's content is picked by event type: sale details, warranty date,
                // or cost plus usage for every other type.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    when (event.type) {
                        TimelineEventType.SOLD -> {
                            // The original cost is struck through for sold items. A trailing
                            // asterisk marks costs that include linked items.
                            Text(
                                "¥${formatAmount(event.totalCost, amountPrecision)}${if (event.hasIncludedLinkedCost) "*" else ""}",
                                color = MtTheme.colors.textTertiary, fontSize = 9.sp, lineHeight = 10.sp,
                                maxLines = 1, overflow = TextOverflow.Ellipsis,
                                style = TextStyle(textDecoration = TextDecoration.LineThrough)
                            )
                            Text(" | ", color = MtTheme.colors.textTertiary, fontSize = 10.sp)
                            // The sale price and its separator are shown only together, so a
                            // missing sale price doesn't leave two separators side by side.
                            if (event.soldPrice != null) {
                                Text("¥${formatAmount(event.soldPrice, amountPrecision)}", color = MtTheme.colors.textTertiary,
                                    fontSize = 9.sp, lineHeight = 10.sp,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text(" | ", color = MtTheme.colors.textTertiary, fontSize = 10.sp)
                            }
                            // The holding period uses the same day formatter and format setting as
                            // the usage text of other event types.
                            Text(
                                "持有 ${formatDaysUsed(event.useDays, useTimeFormat)}", color = MtTheme.colors.textTertiary, fontSize = 9.sp,
                                lineHeight = 10.sp,
                                maxLines = 1, overflow = TextOverflow.Ellipsis
                            )
                        }
                        TimelineEventType.WARRANTY -> {
                            // With no expiry date, nothing is drawn and the second row stays
                            // empty. The date uses the device's default locale and time zone,
                            // formatted as yyyy.MM.dd.
                            event.warrantyExpiryDate?.let { expiryMs ->
                                Text(
                                    "保修至 ${SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(expiryMs))}",
                                    color = MtTheme.colors.textTertiary, fontSize = 9.sp, lineHeight = 10.sp,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                        else -> {
                            Text(
                                "¥${formatAmount(event.totalCost, amountPrecision)}${if (event.hasIncludedLinkedCost) "*" else ""}",
                                color = MtTheme.colors.textTertiary, fontSize = 9.sp, lineHeight = 10.sp,
                                maxLines = 1, overflow = TextOverflow.Ellipsis
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // A 1dp by 9dp bar acts as a vertical divider between the cost and the
                            // usage text.
                            Box(Modifier.width(1.dp).height(9.dp).background(MtTheme.colors.textTertiary))
                            // Count-based items show a usage count clamped to at least 1, so a
                            // null count shows 1 and 2.0 shows 2. All other modes show the elapsed
                            // days.
                            Spacer(modifier = Modifier.width(4.dp))
                            // 按次数计费用"使用 X 次"，其他用使用时长
                            val useText = if (event.pricingMode == "按次数")
                                "使用 ${formatUseCount(maxOf(1.0, event.totalCount ?: 1.0))} 次"
                            else
                                "使用 ${formatDaysUsed(event.useDays, useTimeFormat)}"
                            Text(
                                useText, color = MtTheme.colors.textTertiary, fontSize = 9.sp,
                                lineHeight = 10.sp,
                                maxLines = 1, overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // 第三行：均价或盈亏（只在设置开启时显示）
                if (dailyText != null) {
                    Spacer(modifier = Modifier.height(3.dp))
                    // For sold events with a profit, negative values use the loss colour, and zero
                    // or positive values use the profit colour. All other event types show their
                    // average in the theme's dark primary colour.
                    val dailyColor = when {
                        event.type == TimelineEventType.SOLD && event.profit != null ->
                            if ((event.profit ?: 0.0) < 0) MtLossLow else MtProfitLow
                        event.type != TimelineEventType.SOLD -> MtTheme.colors.primaryDark
                        else -> MtTheme.colors.textSecondary
                    }
                    Text(
                        text = dailyText,
                        color = dailyColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Whole numbers print without a decimal part, so 3.0 becomes "3" and 2.5 stays "2.5".
 */
private fun formatUseCount(count: Double): String {
    return if (count % 1.0 == 0.0) count.toInt().toString() else count.toString()
}
