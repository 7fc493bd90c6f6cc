package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.example.mythingsapp.data.AmountPrecision

// Shows one chip per event category that has at least one entry.
internal class TimelineSummarySheetSummarySheetClosure2x2(
    private val summary: TimelineSummary,
    private val amountPrecision: AmountPrecision,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -724013306,
                    changed,
                    -1,
                    "com.example.mythingsapp.ui.screens.SummarySheet.<anonymous>.<anonymous> (TimelineSummarySheet.kt:130)"
                )
            }
            composer.startReplaceGroup(-1178865363)
            if (summary.purchaseCount > 0) {
                SummaryChip(
                    "买入",
                    summary.purchaseCount,
                    summary.purchaseAmount,
                    true,
                    amountPrecision,
                    composer,
                    3078
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1178852287)
            if (summary.soldCount > 0) {
                SummaryChip(
                    "售出",
                    summary.soldCount,
                    summary.soldAmount,
                    true,
                    amountPrecision,
                    composer,
                    3078
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1178839577)
            if (summary.finishCount > 0) {
                SummaryChip(
                    "用完",
                    summary.finishCount,
                    summary.finishAmount,
                    true,
                    amountPrecision,
                    composer,
                    3078
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1178826697)
            if (summary.expireCount > 0) {
                SummaryChip("到期", summary.expireCount, 0.0, false, amountPrecision, composer, 3462)
            }
            composer.endReplaceGroup()
            if (summary.warrantyCount > 0) {
                SummaryChip("保修", summary.warrantyCount, 0.0, false, amountPrecision, composer, 3462)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
