/*
 * Forwards a status to the view model's selectStatus and passes null through unchanged;
 * ResetFiltersAction sends that same null when resetting.
 */
package com.example.mythingsapp.navigation

import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.viewmodel.ItemViewModel

internal class SelectStatusAction(private val viewModel: ItemViewModel) : (ItemStatus?) -> Unit {
    override operator fun invoke(status: ItemStatus?) {
        viewModel.selectStatus(status)
    }
}
