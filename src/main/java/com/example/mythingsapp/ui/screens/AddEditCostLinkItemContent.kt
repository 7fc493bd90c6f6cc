/*
 * Connects the cost-link section, shown inside a lazy list item, to state that the caller owns.
 * The three MutableState holders are delegated to local vars, so the callbacks read and write the
 * caller's state directly. Removing a link takes it out of the list at once and drops the other
 * item's id from the pending set. It then asks the view model to delete the link, and on failure
 * puts the link back and shows a toast. Opening the link dialog first clears focus and hides the
 * keyboard. Saving new links is passed to addLinkedItemsInBackground with the current item as
 * parent.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.components.ToastController
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.AddEditCostLinkSection
import com.example.mythingsapp.viewmodel.ItemViewModel

@Composable
internal fun LazyItemScope.AddEditCostLinkItemContent(
    mainItemLink: CostLink?,
    mainItem: Item?,
    linkedItems: List<ItemWithTotalCost>,
    costLinksState: MutableState<List<CostLink>>,
    totalLinkedCost: Double,
    amountPrecision: AmountPrecision,
    showLinkItemDialogState: MutableState<Boolean>,
    pendingLinkedItemIdsState: MutableState<Set<Long>>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    itemId: Long,
    viewModel: ItemViewModel
) {
    // With by-delegation, every assignment below writes to the caller's holder, so the change
    // outlives this recomposition and reaches any other composable that shares the holder.
    var costLinks by costLinksState
    var showLinkItemDialog by showLinkItemDialogState
    var pendingLinkedItemIds by pendingLinkedItemIdsState

    AddEditCostLinkSection(
        mainItemLink = mainItemLink,
        mainItem = mainItem,
        linkedItems = linkedItems,
        costLinks = costLinks,
        totalLinkedCost = totalLinkedCost,
        amountPrecision = amountPrecision,
        onOpenDialog = {
            focusManager.clearFocus()
            keyboardController?.hide()
            showLinkItemDialog = true
        },
        onSearchQueryChange = { query ->
            viewModel.searchItemsForAutocomplete(query)
        },
        onRemoveCostLink = { linkId ->
            val removedLink = costLinks.firstOrNull { it.id == linkId }
            costLinks = costLinks.filterNot { it.id == linkId }
            if (removedLink != null) {
                // The linked item is the other end of the link, seen from the current item
                val linkedItemId = if (removedLink.parentItemId == itemId) {
                    // Example: for a link with parent 5 and child 9, viewed from itemId 5, the
                    // other end is 9.
                    removedLink.childItemId
                } else {
                    // Viewed from itemId 9, the same link gives 5, so this works whichever side
                    // created the link.
                    removedLink.parentItemId
                }
                // Set minus an id that is not in the set leaves the set unchanged.
                pendingLinkedItemIds = pendingLinkedItemIds - linkedItemId
            }
            viewModel.deleteCostLink(linkId) { success, errorMessage ->
                if (!success) {
                    // The link is re-added only if it is still absent, so it is never duplicated.
                    // It goes to the end of the list, not back to its old position.
                    if (removedLink != null && costLinks.none { it.id == linkId }) {
                        costLinks = costLinks + removedLink
                    }
                    // A fixed message is used when the view model gives no error text.
                    ToastController.show(errorMessage ?: "删除失败")
                }
            }
        },
        onAddLinkedItemsAmountSave = { selectedItemIds, remark ->
            addLinkedItemsInBackground(
                parentItemId = itemId,
                selectedItemIds = selectedItemIds,
                remark = remark,
                viewModel = viewModel
            )
        }
    )
}
