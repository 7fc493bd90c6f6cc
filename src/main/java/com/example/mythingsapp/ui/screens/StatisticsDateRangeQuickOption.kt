/*
 * Wraps a StatisticsQuickRange preset so it can be passed wherever a DateRangeQuickOption is
 * expected.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.components.DateRangeQuickOption

internal data class StatisticsDateRangeQuickOption(val option: StatisticsQuickRange) : DateRangeQuickOption
