/*
 * Adapts getQuickOptionText into a stateless function object, passed to DateRangePickerDialog as
 * its quick-option label provider.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.components.DateRangeQuickOption

@Suppress(
    "unused",
    "OPT_IN_USAGE",
    "OPT_IN_OVERRIDE",
    "DEPRECATION",
    "DEPRECATION_ERROR"
)
internal object StatisticsQuickOptionLabel : Function1<DateRangeQuickOption, String> {
    override operator fun invoke(option: DateRangeQuickOption): String {
        return getQuickOptionText(option)
    }
}
