/*
 * Callback object that marks which cost the user chose to delete by storing it in the shared
 * pending state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.AdditionalCost

class CostToDeleteChanged(
    private val costToDelete: MutableState<AdditionalCost?>,
) : (AdditionalCost) -> Unit {

  override fun invoke(cost: AdditionalCost) {
    costToDelete.value = cost
  }
}
