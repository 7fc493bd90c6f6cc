/*
 * Callback object that asks the view model to delete a cost link by its id.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.viewmodel.ItemViewModel

class CostLinkRemover(
    private val viewModel: ItemViewModel,
) : (CostLink) -> Unit {

  override fun invoke(link: CostLink) {
    viewModel.removeCostLink(link.id)
  }
}
