/*
 * Fills the summary sheet's flow row. Chips appear in a fixed order: bought, sold, finished,
 * expired, then warranty. The bought and sold chips show the count with the summed cost or sale
 * price, and the finished chip shows the count with its summed cost; these three pass true as the
 * fourth argument. A summary with every count at zero adds no chips.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

import com.example.mythingsapp.data.AmountPrecision

// Shows one chip per event category that has at least one entry.
internal class TimelineSummaryChipsContent(
    private val summary: TimelineSummary,
    private val amountPrecision: AmountPrecision,
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        if (summary.purchaseCount > 0) {
            SummaryChip(
                "买入",
                summary.purchaseCount,
                summary.purchaseAmount,
                true,
                amountPrecision
            )
        }
        // The sold amount is the sum of sold prices, with missing prices counted as 0.0, so it can
        // be zero while the count is positive.
        if (summary.soldCount > 0) {
            SummaryChip(
                "售出",
                summary.soldCount,
                summary.soldAmount,
                true,
                amountPrecision
            )
        }
        if (summary.finishCount > 0) {
            SummaryChip(
                "用完",
                summary.finishCount,
                summary.finishAmount,
                true,
                amountPrecision
            )
        }
        if (summary.expireCount > 0) {
            // Expiry and warranty have no amount in TimelineSummary, so SummaryChip gets 0.0 and
            // false here, unlike the three chips above.
            SummaryChip("到期", summary.expireCount, 0.0, false, amountPrecision)
        }
        if (summary.warrantyCount > 0) {
            SummaryChip("保修", summary.warrantyCount, 0.0, false, amountPrecision)
        }
    }
}
