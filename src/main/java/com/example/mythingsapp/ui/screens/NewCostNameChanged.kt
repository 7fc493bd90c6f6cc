/*
 * Callback object that writes each edited text into the new-cost name state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

class NewCostNameChanged(
    private val newCostName: MutableState<String>,
) : (String) -> Unit {

  override fun invoke(value: String) {
    newCostName.value = value
  }
}
