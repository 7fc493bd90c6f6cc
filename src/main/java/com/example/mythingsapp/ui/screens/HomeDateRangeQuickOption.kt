/*
 * Wraps an ItemViewModel.QuickDateRange so it can be passed wherever a DateRangeQuickOption is
 * expected.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.components.DateRangeQuickOption
import com.example.mythingsapp.viewmodel.ItemViewModel

internal data class HomeDateRangeQuickOption(
    val option: ItemViewModel.QuickDateRange,
) : DateRangeQuickOption
