package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.components.DateRangeQuickOption

private data class StatisticsDateRangeQuickOption(val option: StatisticsQuickRange) : DateRangeQuickOption
