package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StatisticsScreenStatisticsScreenSelectedCategoriesClosure2 : () -> MutableState<Set<String>> {
    override fun invoke(): MutableState<Set<String>> =
        mutableStateOf(emptySet())
}
