/*
 * Passes a tapped category name to the view model's selectCategory, which decides what selecting
 * it does.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.viewmodel.ItemViewModel

internal class SelectCategoryAction(private val viewModel: ItemViewModel) : (String) -> Unit {
    override operator fun invoke(category: String) {
        viewModel.selectCategory(category)
    }
}
