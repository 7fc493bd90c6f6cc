/*
 * A reusable no-argument click action that clears one fixed category through onCategoryClear.
 */
package com.example.mythingsapp.ui.screens

internal class HomeClearCategoryAction(
    private val onCategoryClear: (String) -> Unit,
    private val category: String
) : () -> Unit {
    override fun invoke() {
        onCategoryClear(category)
    }
}
