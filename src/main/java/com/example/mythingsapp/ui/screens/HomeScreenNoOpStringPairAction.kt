/*
 * Returns a remembered two-string callback that ignores both arguments and does nothing.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun HomeScreenNoOpStringPairAction() = remember {
    { _: String, _: String -> }
}
