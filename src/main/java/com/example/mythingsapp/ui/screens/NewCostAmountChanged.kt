/*
 * Callback object that stores the amount text as typed; parsing waits until a cost is added.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

class NewCostAmountChanged(
    private val newCostAmountText: MutableState<String>,
) : (String) -> Unit {

  override fun invoke(value: String) {
    newCostAmountText.value = value
  }
}
