/*
 * Returns a callback that replaces the category state with each value it receives.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal fun categoryChangeHandler(categoryState: MutableState<String>): (String) -> Unit = {
    categoryState.value = it
}
