package com.example.mythingsapp.ui.screens

internal class HomeActiveFiltersHomeActiveFiltersClosure1x1x1x1x1(
    private val onCategoryClear: (String) -> Unit,
    private val category: String
) : () -> Unit {
    override fun invoke() {
        onCategoryClear(category)
    }
}
