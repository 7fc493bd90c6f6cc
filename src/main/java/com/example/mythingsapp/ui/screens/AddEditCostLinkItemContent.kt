/*
 * Connects the cost-link section, shown inside a lazy list item, to state that the caller owns.
 * Opening the link dialog first clears focus and hides the keyboard. Unlinking, and switching a
 * linked item in or out of the cost, go through the small callback objects beside this file.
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
    val costLinks by costLinksState
    var showLinkItemDialog by showLinkItemDialogState

    AddEditCostLinkSection(
        mainItemLink = mainItemLink,
        mainItem = mainItem,
        linkedItems = linkedItems,
        costLinks = costLinks,
        totalLinkedCost = totalLinkedCost,
        amountPrecision = amountPrecision,
        onAddLinkClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            showLinkItemDialog = true
        },
        onRemoveLinkClick = CostLinkRemover(viewModel),
        // A saved item deletes the stored link; a new item drops the pending id
        onRemoveLinkedItemClick = LinkedItemDeselected(itemId, pendingLinkedItemIdsState, costLinksState, viewModel),
        onUpdateIncludeInCost = CostLinkIncludeChanged(itemId, viewModel)
    )
}
