/*
 * Validates the draft cost fields and, when they pass, records one additional cost and then clears
 * the draft. Each failed check shows a toast and returns, leaving the fields as typed so the user
 * can correct them.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.ui.components.ToastController
import com.example.mythingsapp.viewmodel.ItemViewModel

class AddCostAction(
    private val itemId: Long,
    private val viewModel: ItemViewModel,
    private val newCostName: MutableState<String>,
    private val newCostAmountText: MutableState<String>,
    private val newCostNote: MutableState<String>,
    private val tempCosts: MutableState<List<AdditionalCost>>,
) : () -> Unit {

  override fun invoke() {
    if (newCostName.value.isBlank()) {
      ToastController.show("请填写费用名称")
      return
    }
    // Parsing decides validity: "12.5" gives 12.5 and continues, while "abc" gives null and is
    // rejected.
    val amount = newCostAmountText.value.toDoubleOrNull()
    if (amount == null) {
      ToastController.show("请填写有效的费用金额")
      return
    }
    // Zero is accepted; only negative amounts such as -3 are refused.
    if (amount < 0) {
      ToastController.show("费用金额不能小于 0")
      return
    }
    // A saved item stores the cost right away; a new item keeps it in the temporary list.
    if (itemId > 0) {
      viewModel.addAdditionalCost(
        AdditionalCost(
          itemId = itemId,
          name = newCostName.value.trim(),
          amount = amount,
          date = null,
          createdAt = System.currentTimeMillis(),
          note = newCostNote.value.trim().ifBlank { null },
        )
      )
    } else {
      // Items with no saved id get 0 as a placeholder id, and a whole new list is assigned so the
      // state holder sees the change.
      tempCosts.value =
        tempCosts.value +
          AdditionalCost(
            itemId = 0,
            name = newCostName.value.trim(),
            amount = amount,
            date = null,
            createdAt = System.currentTimeMillis(),
            note = newCostNote.value.trim().ifBlank { null },
          )
    }
    // Clearing is reached only after a successful add.
    newCostName.value = ""
    newCostAmountText.value = ""
    newCostNote.value = ""
  }
}
