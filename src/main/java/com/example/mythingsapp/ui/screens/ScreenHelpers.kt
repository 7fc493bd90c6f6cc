/*
 * Screen helpers: one hides the soft keyboard and drops focus together, and the other turns a
 * date-range quick option into its Chinese label.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.mythingsapp.ui.components.DateRangeQuickOption
import com.example.mythingsapp.viewmodel.ItemViewModel

/**
 * The keyboard controller may be null, and then only the hide step is skipped; focus is still
 * cleared.
 */
fun hideKeyboardAndClearFocus(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?) {
    keyboardController?.hide()
    focusManager.clearFocus()
}

/**
 * Each inner when is used as a value, so it must cover every enum constant, and a new constant
 * will not compile until it has a label; any other option type falls back to toString.
 */
fun getQuickOptionText(option: DateRangeQuickOption): String = when (option) {
    is HomeDateRangeQuickOption -> when (option.option) {
        ItemViewModel.QuickDateRange.ALL -> "全部"
        ItemViewModel.QuickDateRange.LAST_7_DAYS -> "近7天"
        ItemViewModel.QuickDateRange.LAST_30_DAYS -> "近30天"
        ItemViewModel.QuickDateRange.LAST_90_DAYS -> "近90天"
        ItemViewModel.QuickDateRange.LAST_365_DAYS -> "近1年"
        ItemViewModel.QuickDateRange.THIS_MONTH -> "本月"
        ItemViewModel.QuickDateRange.THIS_YEAR -> "本年"
    }
    is StatisticsDateRangeQuickOption -> when (option.option) {
        StatisticsQuickRange.LAST_1_MONTH -> "近1个月"
        StatisticsQuickRange.LAST_3_MONTHS -> "近3个月"
        StatisticsQuickRange.LAST_6_MONTHS -> "近6个月"
    }
    else -> option.toString()
}
