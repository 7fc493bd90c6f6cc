/*
 * Callback object that copies each edited value into the new-cost note state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

class NewCostNoteChanged(
    private val newCostNote: MutableState<String>,
) : (String) -> Unit {

  override fun invoke(value: String) {
    newCostNote.value = value
  }
}
