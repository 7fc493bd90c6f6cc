/*
 * Returns a callback that replaces the warehouse state with each value passed in.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal fun warehouseChangeHandler(warehouseState: MutableState<String>): (String) -> Unit = {
    warehouseState.value = it
}
