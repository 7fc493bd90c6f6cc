/*
 * Returns a callback that stores each sold-platform value it receives into the given state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal fun soldPlatformChangeHandler(soldPlatformState: MutableState<String>): (String) -> Unit = {
    soldPlatformState.value = it
}
