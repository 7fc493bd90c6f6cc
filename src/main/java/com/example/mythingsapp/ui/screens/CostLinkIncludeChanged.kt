/*
 * Forwards a link's include-in-cost toggle to the view model for saved items; for items with no
 * saved id, the toggle is ignored.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.viewmodel.ItemViewModel

class CostLinkIncludeChanged(
    private val itemId: Long,
    private val viewModel: ItemViewModel,
) : (CostLink, Boolean) -> Unit {

  override fun invoke(link: CostLink, includeInCost: Boolean) {
    if (itemId > 0) {
      viewModel.updateIncludeInCost(link.id, includeInCost)
    }
  }
}
