/*
 * Enumerates three preset lookback spans: one, three and six months.
 */
package com.example.mythingsapp.ui.screens

enum class StatisticsQuickRange {
    LAST_1_MONTH,
    LAST_3_MONTHS,
    LAST_6_MONTHS
}
