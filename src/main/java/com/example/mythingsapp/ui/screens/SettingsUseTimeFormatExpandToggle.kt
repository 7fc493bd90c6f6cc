/*
 * A tap callback that flips the use-time-format section between expanded and collapsed in the
 * shared state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsUseTimeFormatExpandToggle(
    val useTimeFormatExpanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        useTimeFormatExpanded.value = !useTimeFormatExpanded.value
    }
}
