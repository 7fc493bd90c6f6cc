/*
 * Returns a remembered lambda that takes an Item and does nothing, kept across recompositions.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.Item

@Composable
internal fun HomeScreenNoOpItemAction() = remember<(Item) -> Unit> {
    {}
}
