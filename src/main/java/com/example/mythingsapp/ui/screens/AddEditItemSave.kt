/*
 * Saves a newly created item first, then writes the temporary costs and pending link ids gathered
 * on the form against its new id. After that it shows a toast, and onSaved runs last.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.components.ToastController
import com.example.mythingsapp.viewmodel.ItemViewModel

suspend fun saveAddedItem(
    viewModel: ItemViewModel,
    item: Item,
    onSaved: () -> Unit,
    tempCosts: MutableState<List<AdditionalCost>>,
    pendingLinkedItemIds: MutableState<Set<Long>>
) {
    // Both loops below depend on newId, so this call must finish first. The two holders are only
    // read here and are never cleared.
    val newId = viewModel.addItemAndReturnId(item)
    // Attach costs and links collected before the item had an id
    tempCosts.value.forEach { viewModel.addAdditionalCost(it.copy(itemId = newId)) }
    pendingLinkedItemIds.value.forEach { linkedId ->
        viewModel.addCostLink(CostLink(mainItemId = newId, linkedItemId = linkedId))
    }
    ToastController.show("已保存")
    onSaved()
}
