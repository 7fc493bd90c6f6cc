/*
 * Supplies the category filter state, starting empty, which shows no chip row.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StatisticsSelectedCategoriesState : () -> MutableState<Set<String>> {
    override fun invoke(): MutableState<Set<String>> =
        mutableStateOf(emptySet())
}
