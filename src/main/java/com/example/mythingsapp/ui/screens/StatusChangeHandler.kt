/*
 * Returns a callback that sets the status state to whichever ItemStatus it receives, replacing the
 * previous value.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.data.ItemStatus

internal fun statusChangeHandler(statusState: MutableState<ItemStatus>): (ItemStatus) -> Unit = {
    statusState.value = it
}
