/*
 * Renders a bottom sheet that summarises timeline counts for either one month or one year.
 * SummarySheet draws nothing unless showSheet is true. When shown, it puts two SummaryModeChip
 * toggles in the sheet title, then a period label, then either an empty-state message or a FlowRow
 * whose chips come from TimelineSummaryChipsContent. The caller owns the mode: isMonthly is only
 * read here, and switching goes through handlers built from onToggleMode. SummaryChip formats one
 * category as a count plus an optional yen amount.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.components.MtBottomSheet
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.util.formatAmount

/**
 * A pill-shaped toggle whose selected flag switches background, text colour and font weight
 * together.
 */
@Composable
fun SummaryModeChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val bgColor = if (selected) MtTheme.colors.selectedBg else MtTheme.colors.subtleSelectedBg
    val textColor = if (selected) MtTheme.colors.selectedText else MtTheme.colors.subtleSelectedText
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .height(28.dp)
            .clip(RoundedCornerShape(50))
            .background(bgColor)
            .noRippleClickable { onClick() }
            .padding(horizontal = 10.dp),
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            color = textColor,
        )
    }
}

@Composable
fun SummarySheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    summary: TimelineSummary,
    isMonthly: Boolean,
    onToggleMode: () -> Unit,
    currentYear: Int,
    currentMonth: Int,
    amountPrecision: AmountPrecision,
) {
    // Returning early removes the sheet from composition, so hiding it depends on the caller
    // setting showSheet to false.
    if (!showSheet) return
    MtBottomSheet(
        onDismissRequest = onDismiss,
        title = "时间轴摘要",
        titleActions = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both handlers are built from the same isMonthly and onToggleMode. The selected
                // flags are complementary, so exactly one chip is highlighted at a time.
                SummaryModeChip("月度", isMonthly, TimelineSummarySelectMonthly(isMonthly, onToggleMode))
                SummaryModeChip("年度", !isMonthly, TimelineSummarySelectYearly(isMonthly, onToggleMode))
            }
        },
    ) {
        // Empty when no category has a positive count
        val isEmpty = summary.purchaseCount <= 0 &&
            summary.soldCount <= 0 &&
            summary.finishCount <= 0 &&
            summary.expireCount <= 0 &&
            summary.warrantyCount <= 0

        // The month is zero-padded to two digits, so month 3 shows as 03 and month 12 stays 12.
        // Yearly mode shows the year alone.
        val label = if (isMonthly) {
            "${currentYear}年${currentMonth.toString().padStart(2, '0')}月"
        } else {
            "${currentYear}年"
        }
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MtTheme.colors.textSecondary,
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Emptiness looks only at the five counts, so non-zero amounts with zero counts still show
        // the empty message.
        if (isEmpty) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = if (isMonthly) "本月暂无记录" else "本年暂无记录",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MtTheme.colors.textTertiary,
                )
            }
        } else {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The returned content is invoked with this FlowRow scope as its receiver. The 8dp
                // spacing applies between chips and between wrapped rows.
                TimelineSummaryChipsContent(summary, amountPrecision)(this)
            }
        }
    }
}

@Composable
fun SummaryChip(
    label: String,
    count: Int,
    amount: Double,
    showAmount: Boolean,
    amountPrecision: AmountPrecision,
) {
    // With count 3, the text is the label, then 3件, then ¥ and the formatted amount. When
    // showAmount is false, the amount and precision are ignored.
    val text = if (showAmount) {
        "$label ${count}件 · ¥${formatAmount(amount, amountPrecision)}"
    } else {
        "$label ${count}件"
    }
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MtTheme.colors.subtleSelectedBg,
    ) {
        Row(
            modifier = Modifier
                .height(28.dp)
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = MtTheme.colors.subtleSelectedText,
                maxLines = 1,
            )
        }
    }
}
