/*
 * Cleanup result returned from StatisticsScreen's DisposableEffect: when the screen leaves
 * composition, dispose sets the date-range dialog, category sheet and disposed dialog flags to
 * false, leaving filters and other-analysis toggles untouched.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

@Suppress(
    "unused",
    "OPT_IN_USAGE",
    "OPT_IN_OVERRIDE",
    "DEPRECATION",
    "DEPRECATION_ERROR"
)
class StatisticsScreenDisposeResult(
    private val showDateRangeDialog: MutableState<Boolean>,
    private val showCategoryFilterSheet: MutableState<Boolean>,
    private val showDisposedDialog: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        this.showDateRangeDialog.value = false
        this.showCategoryFilterSheet.value = false
        this.showDisposedDialog.value = false
    }
}
