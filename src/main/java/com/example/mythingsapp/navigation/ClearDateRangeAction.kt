/*
 * Wraps the view model's date range clearing as a no-argument callback that screens can invoke.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.viewmodel.ItemViewModel

internal class ClearDateRangeAction(private val viewModel: ItemViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.clearDateRange()
    }
}
