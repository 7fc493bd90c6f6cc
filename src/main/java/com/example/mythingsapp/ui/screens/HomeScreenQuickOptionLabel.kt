/*
 * Returns a remembered function that maps a quick date-range option to its label through
 * getQuickOptionText.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.mythingsapp.ui.components.DateRangeQuickOption

@Composable
internal fun HomeScreenQuickOptionLabel() = remember<(DateRangeQuickOption) -> String> {
    { getQuickOptionText(it) }
}
