/*
 * Wires the additional-cost section into the add/edit list by passing the current costs, total and
 * precision for display, the draft field values, and callback objects bound to the shared state
 * holders. Edits flow back through those callbacks into the MutableState values, and the next
 * composition reads the new values.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.screens.addedit.AddEditAdditionalCostSection
import com.example.mythingsapp.viewmodel.ItemViewModel

class AdditionalCostsItem(
    private val additionalCosts: List<AdditionalCost>,
    private val additionalCostTotal: Double,
    private val amountPrecision: AmountPrecision,
    private val newCostName: MutableState<String>,
    private val newCostAmountText: MutableState<String>,
    private val newCostNote: MutableState<String>,
    private val itemId: Long,
    private val viewModel: ItemViewModel,
    private val tempCosts: MutableState<List<AdditionalCost>>,
    private val costToDelete: MutableState<AdditionalCost?>,
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    AddEditAdditionalCostSection(
      additionalCosts,
      additionalCostTotal,
      amountPrecision,
      newCostName.value,
      remember { NewCostNameChanged(newCostName) },
      newCostAmountText.value,
      remember { NewCostAmountChanged(newCostAmountText) },
      newCostNote.value,
      remember { NewCostNoteChanged(newCostNote) },
      AddCostAction(itemId, viewModel, newCostName, newCostAmountText, newCostNote, tempCosts),
      remember { CostToDeleteChanged(costToDelete) },
    )
  }
}
