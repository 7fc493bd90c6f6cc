/*
 * Handles the user deselecting a linked item, choosing the path by whether the owning item has a
 * saved id.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.viewmodel.ItemViewModel

class LinkedItemDeselected(
    private val itemId: Long,
    private val pendingLinkedItemIds: MutableState<Set<Long>>,
    private val costLinks: MutableState<List<CostLink>>,
    private val viewModel: ItemViewModel,
) : (Long) -> Unit {

  override fun invoke(linkedItemId: Long) {
    // A saved item removes its stored link; a new item only drops the pending id.
    if (itemId > 0) {
      // Matches by linked item id; when no stored link matches, nothing is removed.
      val link = costLinks.value.find { it.linkedItemId == linkedItemId }
      if (link != null) {
        viewModel.removeCostLink(link.id)
      }
    } else {
      // Removing an id that is not in the set leaves the set unchanged.
      pendingLinkedItemIds.value = pendingLinkedItemIds.value - linkedItemId
    }
  }
}
